/*
 * Holds one Zi Wei Dou Shu chart as nested serializable beans. The root keeps the natal astrolabe
 * and four horoscope levels, and each level's palace names and 四化 are indexed like the natal
 * palaces. The decadal and yearly levels add a list of flowing stars per palace; the monthly and
 * daily levels do not. Every string and list field starts as "" or an empty list, so an object
 * whose fields were never set returns no null from those getters. The transient liunians is set by
 * the page, not read from the chart.
 */
package com.galbetia.wnl.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A Zi Wei Dou Shu chart as computed by the iztro library in the chart web page
 * ({@code wnlzw/callJavaScript.html}) and handed back as JSON: the natal chart ({@link #getAstrolabe()},
 * twelve palaces) and the horoscope of the chosen date (decadal, yearly, monthly and daily
 * palace names, 四化 and flowing stars). Field names follow iztro's JSON.
 */
public class IztroAll implements Serializable {
    /**
     * Of the five levels, only astrolabe has a setter here.
     */
    private AstrolabeBean astrolabe;
    private DecadalBean decadal;
    private YearlyBean yearly;
    private HoroscopeBean monthly;
    private HoroscopeBean daily;

    /**
     * May be null, unlike the nested lists, because none of the five level fields has a default.
     */
    public AstrolabeBean getAstrolabe() {
        return astrolabe;
    }

    public void setAstrolabe(AstrolabeBean astrolabe) {
        this.astrolabe = astrolabe;
    }

    public DecadalBean getDecadal() {
        return decadal;
    }

    public YearlyBean getYearly() {
        return yearly;
    }

    public HoroscopeBean getMonthly() {
        return monthly;
    }

    public HoroscopeBean getDaily() {
        return daily;
    }

    /**
     * One level of the horoscope: the palace that level's 命宫 falls in ({@link #getIndex()}), the
     * stem and branch, the twelve palace names as seen from that level (index = palace index) and
     * the four transformations (禄权科忌 stars, in that order).
     */
    public static class HoroscopeBean implements Serializable {
        /**
         * The palace of this level's 命宫, counted like PalacesBean's index; for example, index 2
         * puts it in the 辰 palace.
         */
        private int index;
        private String name = "";
        private String heavenlyStem = "";
        private String earthlyBranch = "";
        private List<String> palaceNames = new ArrayList<>();
        /**
         * Four entries in 禄, 权, 科, 忌 order, so get(3) is the star that takes 忌 at this level.
         */
        private List<String> mutagen = new ArrayList<>();

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public String getHeavenlyStem() {
            return heavenlyStem;
        }

        public String getEarthlyBranch() {
            return earthlyBranch;
        }

        public List<String> getPalaceNames() {
            return palaceNames;
        }

        public List<String> getMutagen() {
            return mutagen;
        }
    }

    /** The decadal (大限) level, with its flowing stars per palace. */
    public static class DecadalBean extends HoroscopeBean {
        /**
         * The outer index is the palace index: stars.get(i) lists the decadal flowing stars in
         * palace i.
         */
        private List<List<StarsBean>> stars = new ArrayList<>();

        public List<List<StarsBean>> getStars() {
            return stars;
        }

        /**
         * Has the same fields as YearlyBean.StarsBeanX, but the two are separate types and cannot
         * be assigned to each other.
         */
        public static class StarsBean implements Serializable {
            private String name = "";
            private String type = "";
            private String scope = "";

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getScope() {
                return scope;
            }
        }
    }

    /** The yearly (流年) level, with its flowing stars per palace. */
    public static class YearlyBean extends HoroscopeBean {
        /**
         * Same layout as DecadalBean.stars, one inner list per palace, holding the yearly flowing
         * stars.
         */
        private List<List<StarsBeanX>> stars = new ArrayList<>();

        public List<List<StarsBeanX>> getStars() {
            return stars;
        }

        public static class StarsBeanX implements Serializable {
            private String name = "";
            private String type = "";
            private String scope = "";

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getScope() {
                return scope;
            }
        }
    }

    /** The natal chart. */
    public static class AstrolabeBean implements Serializable {
        private String gender = "";
        private String solarDate = "";
        private String lunarDate = "";
        private String chineseDate = "";
        private String time = "";
        private String timeRange = "";
        private String sign = "";
        private String zodiac = "";
        /** Branch of 命宫. */
        private String earthlyBranchOfSoulPalace = "";
        /** Branch of 身宫. */
        private String earthlyBranchOfBodyPalace = "";
        /** 命主. */
        private String soul = "";
        /** 身主. */
        private String body = "";
        private String fiveElementsClass = "";
        /**
         * The twelve palaces. Each carries its own index, which is what the horoscope levels'
         * index and palaceNames refer to.
         */
        private List<PalacesBean> palaces = new ArrayList<>();

        public String getGender() {
            return gender;
        }

        public String getSolarDate() {
            return solarDate;
        }

        public String getLunarDate() {
            return lunarDate;
        }

        public String getChineseDate() {
            return chineseDate;
        }

        public String getTime() {
            return time;
        }

        public String getTimeRange() {
            return timeRange;
        }

        public String getSign() {
            return sign;
        }

        public String getZodiac() {
            return zodiac;
        }

        public String getEarthlyBranchOfSoulPalace() {
            return earthlyBranchOfSoulPalace;
        }

        public String getEarthlyBranchOfBodyPalace() {
            return earthlyBranchOfBodyPalace;
        }

        public String getSoul() {
            return soul;
        }

        public String getBody() {
            return body;
        }

        public String getFiveElementsClass() {
            return fiveElementsClass;
        }

        public List<PalacesBean> getPalaces() {
            return palaces;
        }

        /** One of the twelve palaces (index 0 = 寅 … 11 = 丑). */
        public static class PalacesBean implements Serializable {
            /**
             * A position on the 0 = 寅 … 11 = 丑 scale that wraps around; for example, index 11 is
             * the 丑 palace, whose neighbours are index 10 and index 0.
             */
            private int index;
            private String name = "";
            /**
             * These field names keep the "is" prefix so they match iztro's keys, and the getters
             * reuse that name.
             */
            private boolean isBodyPalace;
            private boolean isOriginalPalace;
            private String heavenlyStem = "";
            private String earthlyBranch = "";
            private List<MajorStarsBean> majorStars = new ArrayList<>();
            private List<MinorStarsBean> minorStars = new ArrayList<>();
            private List<AdjectiveStarsBean> adjectiveStars = new ArrayList<>();
            private String changsheng12 = "";
            private String boshi12 = "";
            private String jiangqian12 = "";
            private String suiqian12 = "";
            /**
             * This palace's own decade, as distinct from IztroAll's decadal level, which belongs
             * to the chosen date.
             */
            private DecadalBeanX decadal;
            private List<Integer> ages = new ArrayList<>();
            /** The years of this palace's decade, filled by the page (not part of iztro's JSON). */
            private transient List<Integer> liunians = new ArrayList<>();

            public int getIndex() {
                return index;
            }

            public String getName() {
                return name;
            }

            public boolean isBodyPalace() {
                return isBodyPalace;
            }

            public boolean isOriginalPalace() {
                return isOriginalPalace;
            }

            public String getHeavenlyStem() {
                return heavenlyStem;
            }

            public String getEarthlyBranch() {
                return earthlyBranch;
            }

            public List<MajorStarsBean> getMajorStars() {
                return majorStars;
            }

            public List<MinorStarsBean> getMinorStars() {
                return minorStars;
            }

            public List<AdjectiveStarsBean> getAdjectiveStars() {
                return adjectiveStars;
            }

            public String getChangsheng12() {
                return changsheng12;
            }

            public String getBoshi12() {
                return boshi12;
            }

            public String getJiangqian12() {
                return jiangqian12;
            }

            public String getSuiqian12() {
                return suiqian12;
            }

            public DecadalBeanX getDecadal() {
                return decadal;
            }

            public List<Integer> getAges() {
                return ages;
            }

            /**
             * Returns null after this bean has gone through Java serialization. A transient field
             * is skipped when the bean is written, and its initializer does not run when the bean
             * is read back.
             */
            public List<Integer> getLiunians() {
                return liunians;
            }

            /**
             * Replaces the list itself rather than copying into it, so the caller's list and this
             * bean share any later changes.
             */
            public void setLiunians(List<Integer> liunians) {
                this.liunians = liunians;
            }

            /** A star with brightness (庙旺得利平不陷) and, for some, a transformation (禄权科忌). */
            public static class MajorStarsBean implements Serializable {
                private String name = "";
                private String type = "";
                private String scope = "";
                private String brightness = "";
                private String mutagen = "";

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }

                public String getScope() {
                    return scope;
                }

                /**
                 * Null becomes "" here and in getMutagen, so a null value still reads as empty;
                 * the other getters return the field as stored.
                 */
                public String getBrightness() {
                    return brightness == null ? "" : brightness;
                }

                public String getMutagen() {
                    return mutagen == null ? "" : mutagen;
                }
            }

            /**
             * Inherits every field and getter of MajorStarsBean, including brightness and mutagen;
             * the subclass only gives minor stars a type of their own.
             */
            public static class MinorStarsBean extends MajorStarsBean {
            }

            /**
             * Unlike the two star types above, this one carries no brightness and no
             * transformation.
             */
            public static class AdjectiveStarsBean implements Serializable {
                private String name = "";
                private String type = "";
                private String scope = "";

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }

                public String getScope() {
                    return scope;
                }
            }

            /** The palace's decade: the age range [start, end] and its stem and branch. */
            public static class DecadalBeanX implements Serializable {
                /**
                 * Two entries: get(0) is the first and get(1) the last age of the decade, both
                 * inclusive, so [2, 11] covers ten ages.
                 */
                private List<Integer> range = new ArrayList<>();
                private String heavenlyStem = "";
                private String earthlyBranch = "";

                public List<Integer> getRange() {
                    return range;
                }

                public String getHeavenlyStem() {
                    return heavenlyStem;
                }

                public String getEarthlyBranch() {
                    return earthlyBranch;
                }
            }
        }
    }
}
