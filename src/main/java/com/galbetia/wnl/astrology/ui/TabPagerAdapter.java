package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galbetia.wnl.ui.zysm.dalroza.AcZDalroza;
import com.galbetia.wnl.ui.zysm.nameTx.AcNameDetail;


import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the tabbed screens, told apart by {@link #kind}:
 * <ul>
 * <li>built with only a FragmentManager: the image browser, one {@link ImageBrowserFragment} per
 * URL in {@link #data};</li>
 * <li>2: the points shop (AcPointShop): earn, shop, my exchanges, point levels;</li>
 * <li>4: the charms (AcZDalroza): fortune, guard and Buddha charms;</li>
 * <li>5: the name reading (AcNameDetail): one page per filled slot of its fragments.</li>
 * </ul>
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /** Kind of the image browser. */
    public static final int KIND_IMAGES = 0;
    /** Address of the point levels page. */
    public static final String POINT_LEVEL_URL = "http://h5.calendar.example:8182/m/user/level-wnl.html";

    public final int kind;
    public final Object owner;
    /** Image browser: the image URLs. */
    public List<String> data = new ArrayList<>();
    private Fragment levelPage;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.kind = KIND_IMAGES;
        this.owner = null;
    }

    /** The pages learn that they are shown through setUserVisibleHint (LazyFragment, IntegralFragment). */
    public TabPagerAdapter(Object owner, FragmentManager fm, int kind) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int getCount() {
        switch (kind) {
            case 2:
                return AcPointShop.TAB_TITLES.length;
            case 4:
                return AcZDalroza.tabTitles.length;
            case 5: {
                int n = 0;
                for (Fragment f : ((AcNameDetail) owner).fragments) {
                    if (f != null) {
                        n++;
                    }
                }
                return n;
            }
            default:
                return data == null ? 0 : data.size();
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (kind) {
            case 2: {
                AcPointShop shop = (AcPointShop) owner;
                if (position == 0) {
                    return shop.earnPresenter;
                } else if (position == 1) {
                    // 积分商城: the exchange shop (IntegralExFragment, held as taskFragment)
                    return shop.taskFragment;
                } else if (position == 2) {
                    // 我的兑换: the user's exchanges (IntegralFragment, held as shopFragment)
                    return shop.shopFragment;
                }
                if (levelPage == null) {
                    levelPage = new WebFragment(); // the levels' web page (AdMyFragment's "url" names an ad slot)
                    com.galbetia.wnl.model.resp.RespAd.AdMsg levels = new com.galbetia.wnl.model.resp.RespAd().new AdMsg();
                    levels.setUrl(POINT_LEVEL_URL);
                    Bundle args = new Bundle();
                    args.putSerializable("adMsg", levels);
                    levelPage.setArguments(args);
                }
                return levelPage;
            }
            case 4: {
                AcZDalroza page = (AcZDalroza) owner;
                return position == 0 ? page.fortuneFragment : position == 1 ? page.guardFragment : page.buddhaFragment;
            }
            case 5: {
                int n = -1;
                for (Fragment f : ((AcNameDetail) owner).fragments) {
                    if (f != null && ++n == position) {
                        return f;
                    }
                }
                throw new IndexOutOfBoundsException("page " + position);
            }
            default: {
                ImageBrowserFragment page = new ImageBrowserFragment();
                Bundle args = new Bundle();
                args.putString("url", data.get(position));
                page.setArguments(args);
                return page;
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (kind) {
            case 2:
                return AcPointShop.TAB_TITLES[position];
            case 4:
                return AcZDalroza.tabTitles[position];
            case 5:
                return ((AcNameDetail) owner).tabTitles[position];
            default:
                return "";
        }
    }
}
