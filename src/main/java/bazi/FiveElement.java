/*
 * Defines five constants, each with a display character, a hex colour, a list of body parts and a
 * traits text, all fixed in the constant declarations.
 */
package bazi;

public enum FiveElement {
    METAL("金", "#FFD700", new String[]{"肺", "大肠","鼻子","呼吸道"}, "收敛、清洁、肃降"),
    WOOD("木", "#4CAF50", new String[]{"肝", "胆","眼","神经系统"},  "生长、舒展、条达"),
    WATER("水", "#2196F3", new String[]{"肾", "膀胱"},  "滋润、下行、闭藏"),
    FIRE("火", "#F44336", new String[]{"心","舌头"},  "温热、向上、明亮"),
    EARTH("土", "#795548", new String[]{"肌肉", "脾胃及消化系统"}, "承载、生化、受纳");
    
    private final String name;
    private final String color;
    private final String[] organs;
    private final String traits;

	FiveElement(String name, String color, String[] organs, String traits) {
        this.name = name;
        this.color = color;
        this.organs = organs;
        this.traits = traits;
    }

	public String getColor() {
		return color;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the constant's own array, so a change made by one caller is seen by every later
	 * caller.
	 */
	public String[] getOrgans() {
		return this.organs;
	}

	/**
	 * Joins the organs with 、; for example, WATER gives 肾、膀胱. A null or empty array gives an empty
	 * string.
	 */
	public String getOrgansString() {
		if (this.organs == null || this.organs.length == 0) return "";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < this.organs.length; ++i) {
			sb.append(this.organs[i]);
			if (i < this.organs.length - 1) {
				sb.append("、");
			}
		}
		return sb.toString();
	}

	public String getTraits() {
		return traits;
	}
}
