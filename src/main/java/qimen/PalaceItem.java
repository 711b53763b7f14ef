package qimen;

/**
 * One of the nine palaces of a qimen dunjia chart, as a grid cell shows it: the plates (天盘,
 * 地盘, 人盘 = door, 神盘 = spirit), the star, the stems, the backgrounds of the palace and of an
 * empty (马空) mark, and the prosperity (旺衰) and state texts of the door and of the star.
 */
public class PalaceItem {
    /** Drawable of the palace (its trigram and direction). */
    public int gongweiBackground;
    /** Drawable of the 马/空 mark of the palace, 0 for none. */
    public int makongBackground;
    /** 神盘: the spirit (值符, 腾蛇, 太阴 ...). */
    public String shenpan = "";
    /** 天盘: the heaven plate's star. */
    public String tianpan = "";
    /** Stem of the heaven plate. */
    public String tianpangan = "";
    /** 人盘: the door (休门, 生门 ...), or 值符 for the lead cell. */
    public String renpan = "";
    /** Stem of the earth plate. */
    public String dipangan = "";
    /** Hidden stem of the palace. */
    public String tiangan = "";
    /** 九星: the star of the palace. */
    public String jiuxing = "";
    /** Prosperity of the door and of the star in the month (旺, 相, 休, 囚, 死). */
    public String baMenWangShuai = "";
    public String jiuXingWangShuai = "";
    /** State of the door and of the star in the palace (吉, 凶, 迫, 制 ...). */
    public String baMenState = "";
    public String jiuXingState = "";
}
