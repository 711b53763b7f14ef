/*
 * Converts a value of type F into a value of type T.
 */
package app.callback2;

/**
 * 结果转换器
 */
public interface Transformer<F, T>{
	public T transform(F f);
}
