package database;

import java.io.Serializable;

import annotation.DbField;

/**
 * <pre>
 * 将数据表中字段映射为对象
 * </pre>
 */
public final class ColumnInfo2 implements Serializable {

	private static final long serialVersionUID = 8822000632819424751L;

	@DbField("cid")
	public long cid;
	@DbField("name")
	public String name;
	@DbField("type")
	public String type;
	@DbField("notnull")
	public short notnull;
	@DbField("dflt_value")
	public String dflt_value;
	@DbField("pk")
	public short pk;

	@Override
	public String toString() {
		return "Column [cid=" + cid + ", name=" + name + ", type=" + type + ", notnull=" + notnull + ", dflt_value=" + dflt_value + ", pk=" + pk + "]";
	}
}
