/*
 * A pager adapter whose pages depend on type. Type 0 hands out the four fragments an AcHehunTab
 * already holds, and type 1 makes one ImageBrowserFragment per URL in a string list. Type 2 uses
 * AcPointShop's fragments plus a new IntegralAboutFragment, type 3 builds and caches
 * SignListFragments in AcSignRank, and type 4 returns AcZDalroza's three fragments. Any other type
 * builds and caches AcNameDetail's fragments. getCount, getPageTitle and getItem all switch on the
 * same type, so page counts, title arrays and item indexes must agree.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.naming.NameAdFragment;
import app.naming.NameDetailFragment;
import app.naming.NameDetailFragment2;
import app.naming.NamingAdFragment;
import app.naming.ShengxiaoFragment;
import app.naming.WuXingFragment;

import com.galbetia.wnl.ui.zysm.dalroza.AcZDalroza;
import com.galbetia.wnl.ui.zysm.nameTx.AcNameDetail;

import java.util.ArrayList;

public final class MultiPageAdapter extends FragmentStatePagerAdapter {
    /**
     * Fixed at construction; selects the branch in getCount, getPageTitle and getItem.
     */
    public final int type;
    /**
     * For type 1 this starts null and must be given an ArrayList of URL strings. For the other
     * types it is the activity passed to the constructor, cast to the class that type expects.
     */
    public Object data;

    /**
     * activity must match type: AcHehunTab for 0, AcPointShop for 2, AcSignRank for 3, AcZDalroza
     * for 4, AcNameDetail otherwise. A mismatch makes c() or m() throw ClassCastException.
     */
    public MultiPageAdapter(BaseActivity activity, FragmentManager fm, int type) {
        super(fm);
        this.type = type;
        this.data = activity;
    }

    /**
     * Image-browser mode: getCount reports 0 until data is set to a list of URL strings.
     */
    public MultiPageAdapter(FragmentManager fm) {
        super(fm);
        this.type = 1;
    }

    @Override
    public final int getCount() {
        // The fixed counts 4, 4, 2 and 3 match the title arrays read in getPageTitle; for example,
        // type 3 yields two pages titled from AcSignRank.tabTitles.
        switch (this.type) {
            case 0:
                return 4;
            case 1:
                ArrayList<String> list = (ArrayList) this.data;
                if (list != null) {
                    return list.size();
                }
                return 0;
            case 2:
                return 4;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                // Types above 4, and negative types, take their count from AcNameDetail's
                // tabTitles.
                return ((AcNameDetail) this.data).tabTitles.length;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position % length keeps each lookup inside its title array; for example, type 2 at
        // position 5 reads TAB_TITLES[1]. Type 1, and types outside 0 to 5, fall through to the
        // PagerAdapter default, which is null.
        switch (this.type) {
            case 0:
                return AcHehunTab.PAGE_TITLES[position % 4].toUpperCase();
            case 2:
                return AcPointShop.TAB_TITLES[position % 4].toUpperCase();
            case 3:
                return AcSignRank.tabTitles[position % 2].toUpperCase();
            case 4:
                return AcZDalroza.tabTitles[position % 3].toUpperCase();
            case 5:
                String[] tabTitles = ((AcNameDetail) this.data).tabTitles;
                return tabTitles[position % tabTitles.length].toUpperCase();
            default:
                return super.getPageTitle(position);
        }
    }

    @Override
    public final Fragment getItem(int index) {
        BaseFragment baseFragment;
        Fragment fragment;
        Fragment fragment2;
        SignListFragment signFragment;
        Fragment fragment3;
        MultiPageAdapter pagerAdapter = this;
        int i = index;
        switch (type) {
            case 0:
                // Type 0 returns fragments the activity already built, in the order of
                // AcHehunTab.PAGE_TITLES. An index outside 0..3 gives basicFragment again.
                AcHehunTab ac = (AcHehunTab) pagerAdapter.data;
                switch (i) {
                    case 0:
                        return ac.basicFragment;
                    case 1:
                        return ac.spouseFragment;
                    case 2:
                        return ac.happinessFragment;
                    case 3:
                        return ac.affinityFragment;
                    default:
                        return ac.basicFragment;
                }
            // Each call makes a new fragment carrying its URL in the arguments under "url"; an
            // index past the end of the list throws.
            case 1:
                Fragment browserFragment = new ImageBrowserFragment();
                String url = ((ArrayList<String>) pagerAdapter.data).get(i);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                browserFragment.setArguments(bundle);
                return browserFragment;
            // Pages 0 to 2 are the activity's own fields, so they must be set before the pager
            // asks for them. Page 3 and any other index get a new IntegralAboutFragment on every
            // call.
            case 2:
                AcPointShop ac2 = (AcPointShop) pagerAdapter.data;
                switch (i) {
                    case 0:
                        return ac2.earnPresenter;
                    case 1:
                        return ac2.taskFragment;
                    case 2:
                        return ac2.shopFragment;
                    case 3:
                        return new IntegralAboutFragment();
                    default:
                        return new IntegralAboutFragment();
                }
            case 3:
                AcSignRank rankActivity = (AcSignRank) pagerAdapter.data;
                // Slots are cached in rankActivity.fragments, so later calls return the same instance and
                // point the activity field back at it, in the order of AcSignRank.tabTitles: page 0
                // is monthRankList, page 1 totalRankList. fragments must have at least 2 slots.
                // Other indexes create an uncached SignListFragment and overwrite totalRankList.
                switch (i) {
                    case 1:
                        Fragment cachedTotal = rankActivity.fragments[i];
                        if (cachedTotal == null) {
                            rankActivity.totalRankList = new SignListFragment();
                            rankActivity.fragments[i] = rankActivity.totalRankList;
                        } else {
                            rankActivity.totalRankList = (SignListFragment) cachedTotal;
                        }
                        SignListFragment signFragment2 = rankActivity.totalRankList;
                        return signFragment2;
                    case 0:
                        Fragment cachedMonth = rankActivity.fragments[i];
                        if (cachedMonth == null) {
                            rankActivity.monthRankList = new SignListFragment();
                            rankActivity.fragments[i] = rankActivity.monthRankList;
                        } else {
                            rankActivity.monthRankList = (SignListFragment) cachedMonth;
                        }
                        signFragment = rankActivity.monthRankList;
                        return signFragment;
                    default:
                        SignListFragment signFragment3 = new SignListFragment();
                        rankActivity.totalRankList = signFragment3;
                        return signFragment3;
                }
            // Same pattern as type 0: three prebuilt fields, with any other index falling back to
            // fortuneFragment.
            case 4:
                AcZDalroza dalrozaActivity = (AcZDalroza) pagerAdapter.data;
                switch (i) {
                    case 0:
                        return dalrozaActivity.fortuneFragment;
                    case 1:
                        return dalrozaActivity.guardFragment;
                    case 2:
                        return dalrozaActivity.buddhaFragment;
                    default:
                        return dalrozaActivity.fortuneFragment;
                }
            default:
                AcNameDetail ac5 = (AcNameDetail) pagerAdapter.data;
                // More than 4 titles gives the six-page order NameDetailFragment2,
                // NameDetailFragment, WuXingFragment, ShengxiaoFragment, NamingAdFragment,
                // NameAdFragment. Otherwise the four-page order drops WuXingFragment and
                // ShengxiaoFragment. Each slot is cached in ac5.fragments and mirrored into the
                // matching activity field, so fragments needs a slot for every page.
                if (ac5.tabTitles.length > 4) {
                    switch (i) {
                        case 0:
                            // A cached slot is reused and cast to the type that slot holds; a
                            // different type stored there throws ClassCastException.
                            fragment2 = ac5.fragments[i];
                            if (fragment2 == null) {
                                ac5.tabsAdapter = new NameDetailFragment2();
                                ac5.fragments[i] = ac5.tabsAdapter;
                            } else {
                                ac5.tabsAdapter = (NameDetailFragment2) fragment2;
                            }
                            baseFragment = ac5.tabsAdapter;
                            break;
                        case 1:
                            fragment2 = ac5.fragments[i];
                            if (fragment2 == null) {
                                ac5.fragmentA = new NameDetailFragment();
                                ac5.fragments[i] = ac5.fragmentA;
                            } else {
                                ac5.fragmentA = (NameDetailFragment) fragment2;
                            }
                            baseFragment = ac5.fragmentA;
                            break;
                        case 2:
                            fragment2 = ac5.fragments[i];
                            if (fragment2 == null) {
                                ac5.fragmentB = new WuXingFragment();
                                ac5.fragments[i] = ac5.fragmentB;
                            } else {
                                ac5.fragmentB = (WuXingFragment) fragment2;
                            }
                            baseFragment = ac5.fragmentB;
                            break;
                        case 3:
                            fragment2 = ac5.fragments[i];
                            if (fragment2 == null) {
                                ac5.fragmentC = new ShengxiaoFragment();
                                ac5.fragments[i] = ac5.fragmentC;
                            } else {
                                ac5.fragmentC = (ShengxiaoFragment) fragment2;
                            }
                            baseFragment = ac5.fragmentC;
                            break;
                        case 4:
                            fragment2 = ac5.fragments[i];
                            if (fragment2 == null) {
                                ac5.fragmentD = new NamingAdFragment();
                                ac5.fragments[i] = ac5.fragmentD;
                            } else {
                                ac5.fragmentD = (NamingAdFragment) fragment2;
                            }
                            baseFragment = ac5.fragmentD;
                            break;
                        case 5:
                            fragment2 = ac5.fragments[i];
                            if (fragment2 == null) {
                                ac5.fragmentE = new NameAdFragment();
                                ac5.fragments[i] = ac5.fragmentE;
                            } else {
                                ac5.fragmentE = (NameAdFragment) fragment2;
                            }
                            baseFragment = ac5.fragmentE;
                            break;
                        // An index outside 0 to 5 makes an uncached NameDetailFragment and
                        // overwrites fragmentA, leaving fragments unchanged.
                        default:
                            NameDetailFragment nameDetailFragment = new NameDetailFragment();
                            ac5.fragmentA = nameDetailFragment;
                            baseFragment = nameDetailFragment;
                            break;
                    }
                } else {
                    // Example with four titles: page 2 is the NamingAdFragment kept in fragmentD,
                    // the same field that page 4 fills in the six-page order.
                    switch (i) {
                        case 0:
                            fragment = ac5.fragments[i];
                            if (fragment == null) {
                                ac5.tabsAdapter = new NameDetailFragment2();
                                ac5.fragments[i] = ac5.tabsAdapter;
                            } else {
                                ac5.tabsAdapter = (NameDetailFragment2) fragment;
                            }
                            baseFragment = ac5.tabsAdapter;
                            break;
                        case 1:
                            fragment3 = ac5.fragments[i];
                            if (fragment3 == null) {
                                ac5.fragmentA = new NameDetailFragment();
                                ac5.fragments[i] = ac5.fragmentA;
                            } else {
                                ac5.fragmentA = (NameDetailFragment) fragment3;
                            }
                            baseFragment = ac5.fragmentA;
                            break;
                        case 2:
                            fragment3 = ac5.fragments[i];
                            if (fragment3 == null) {
                                ac5.fragmentD = new NamingAdFragment();
                                ac5.fragments[i] = ac5.fragmentD;
                            } else {
                                ac5.fragmentD = (NamingAdFragment) fragment3;
                            }
                            baseFragment = ac5.fragmentD;
                            break;
                        case 3:
                            fragment = ac5.fragments[i];
                            if (fragment == null) {
                                ac5.fragmentE = new NameAdFragment();
                                ac5.fragments[i] = ac5.fragmentE;
                            } else {
                                ac5.fragmentE = (NameAdFragment) fragment;
                            }
                            baseFragment = ac5.fragmentE;
                            break;
                        // As in the six-page order, an index outside the range replaces fragmentA
                        // without caching.
                        default:
                            ac5.fragmentA = new NameDetailFragment();
                            baseFragment = ac5.fragmentA;
                            break;
                    }
                }
                return baseFragment;
        }
    }
}
