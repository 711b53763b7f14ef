package com.galbetia.wnl.astrology.ui;

/** Short explanations of the almanac's day gods (值日神) and officers (建除十二值星). */
public final class AlmanacTerms {
    private AlmanacTerms() {
    }

    /** What the day god means; the six 黄道 gods are lucky, the six 黑道 gods unlucky. */
    public static String tianShen(String god) {
        switch (god) {
            case "青龙": return "黄道吉日，青龙主喜庆，诸事顺遂。";
            case "明堂": return "黄道吉日，明堂主贵人相助，利见贵人、求官。";
            case "金匮": return "黄道吉日，金匮主财，利嫁娶、求财。";
            case "天德": return "黄道吉日，天德主福德，诸事皆宜。";
            case "玉堂": return "黄道吉日，玉堂主文书，利入学、求名。";
            case "司命": return "黄道吉日，司命白天用事大吉，夜间不利。";
            case "天刑": return "黑道凶日，天刑主刑伤，忌诉讼、出行。";
            case "朱雀": return "黑道凶日，朱雀主口舌，忌争讼、签约。";
            case "白虎": return "黑道凶日，白虎主血光，诸事不宜，宜祭祀。";
            case "天牢": return "黑道凶日，天牢主禁锢，忌出行、上任。";
            case "玄武": return "黑道凶日，玄武主盗贼，忌诉讼、交易。";
            case "勾陈": return "黑道凶日，勾陈主纠缠，忌动土、嫁娶。";
            default: return "值日之神。";
        }
    }

    /** What the officer of the day (建、除、满、平、定、执、破、危、成、收、开、闭) means. */
    public static String zhiXing(String officer) {
        switch (officer) {
            case "建": return "万物生育、强健之日，宜出行、上任，忌动土、开仓。";
            case "除": return "除旧布新之日，宜扫除、求医、祭祀，忌嫁娶、远行。";
            case "满": return "丰收圆满之日，宜祈福、开市、交易，忌上任、诉讼。";
            case "平": return "平常平安之日，宜修造、涂泥，诸事平平。";
            case "定": return "安定稳固之日，宜嫁娶、订婚、纳财，忌诉讼、出行。";
            case "执": return "固执守成之日，宜捕捉、建造，忌移徙、开市。";
            case "破": return "冲破之日，诸事不宜，宜破屋坏垣、求医。";
            case "危": return "危险之日，宜祭祀、安床，忌登高、行船。";
            case "成": return "成就之日，宜开市、嫁娶、入学，诸事皆成。";
            case "收": return "收获之日，宜纳财、收成，忌安葬、出行。";
            case "开": return "开创之日，宜开市、嫁娶、入学，忌安葬。";
            case "闭": return "闭塞之日，宜筑堤、安葬，忌开市、出行。";
            default: return "建除十二值星之一。";
        }
    }
}
