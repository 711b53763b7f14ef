package l3;

/** The key a loaded resource is cached under (equal keys denote the same resource). */
public interface u_2 {
}
