/*
 * Fixed integer identifiers named after views, tags and attribute values, held as static final
 * constants that are inlined into referencing code at compile time. The names run in ASCII order,
 * and the values rise strictly in that same order, so every value in the list is distinct.
 */
package app.ui.banner;

/**
 * Abstract, so it cannot be instantiated directly; it only carries constants.
 */
public abstract class ViewIds {
  public static final int accessibility_action_clickable_span = 2131361824;
  
  /**
   * The thirty-two custom action constants, suffixes 0 to 31, hold the consecutive values
   * 2131361825 through 2131361856 in name order, not in suffix order.
   */
  public static final int accessibility_custom_action_0 = 2131361825;
  
  public static final int accessibility_custom_action_1 = 2131361826;
  
  /**
   * Suffix 10 follows suffix 1 because the names sort as text, so this value is one above suffix
   * 1's, and suffix 2 sits further down the list.
   */
  public static final int accessibility_custom_action_10 = 2131361827;
  
  public static final int accessibility_custom_action_11 = 2131361828;
  
  public static final int accessibility_custom_action_12 = 2131361829;
  
  public static final int accessibility_custom_action_13 = 2131361830;
  
  public static final int accessibility_custom_action_14 = 2131361831;
  
  public static final int accessibility_custom_action_15 = 2131361832;
  
  public static final int accessibility_custom_action_16 = 2131361833;
  
  public static final int accessibility_custom_action_17 = 2131361834;
  
  public static final int accessibility_custom_action_18 = 2131361835;
  
  public static final int accessibility_custom_action_19 = 2131361836;
  
  /**
   * Suffix 2 comes after suffixes 10 through 19, so its value is 2131361837, eleven above suffix 1
   * rather than one.
   */
  public static final int accessibility_custom_action_2 = 2131361837;
  
  public static final int accessibility_custom_action_20 = 2131361838;
  
  public static final int accessibility_custom_action_21 = 2131361839;
  
  public static final int accessibility_custom_action_22 = 2131361840;
  
  public static final int accessibility_custom_action_23 = 2131361841;
  
  public static final int accessibility_custom_action_24 = 2131361842;
  
  public static final int accessibility_custom_action_25 = 2131361843;
  
  public static final int accessibility_custom_action_26 = 2131361844;
  
  public static final int accessibility_custom_action_27 = 2131361845;
  
  public static final int accessibility_custom_action_28 = 2131361846;
  
  public static final int accessibility_custom_action_29 = 2131361847;
  
  public static final int accessibility_custom_action_3 = 2131361848;
  
  public static final int accessibility_custom_action_30 = 2131361849;
  
  public static final int accessibility_custom_action_31 = 2131361850;
  
  public static final int accessibility_custom_action_4 = 2131361851;
  
  public static final int accessibility_custom_action_5 = 2131361852;
  
  public static final int accessibility_custom_action_6 = 2131361853;
  
  public static final int accessibility_custom_action_7 = 2131361854;
  
  public static final int accessibility_custom_action_8 = 2131361855;
  
  /**
   * Suffix 9 closes the custom action block at 2131361856, and the next constant jumps to
   * 2131361868, so values are not contiguous from one group to the next.
   */
  public static final int accessibility_custom_action_9 = 2131361856;
  
  public static final int action_container = 2131361868;
  
  public static final int action_divider = 2131361870;
  
  public static final int action_image = 2131361871;
  
  public static final int action_text = 2131361877;
  
  public static final int actions = 2131361878;
  
  public static final int async = 2131361905;
  
  public static final int blocking = 2131361935;
  
  /**
   * Shares its prefix with LayoutIds.bvp_layout, but the two values differ and are kept in
   * separate classes.
   */
  public static final int bvp_layout_indicator = 2131362044;
  
  public static final int center = 2131362072;
  
  public static final int chronometer = 2131362111;
  
  public static final int circle = 2131362112;
  
  public static final int color = 2131362121;
  
  public static final int dash = 2131362184;
  
  public static final int dialog_button = 2131362204;
  
  public static final int end = 2131362236;
  
  public static final int forever = 2131362360;
  
  public static final int gone = 2131362373;
  
  public static final int horizontal = 2131362422;
  
  public static final int icon = 2131362436;
  
  public static final int icon_group = 2131362437;
  
  public static final int info = 2131362613;
  
  public static final int invisible = 2131362614;
  
  public static final int italic = 2131362618;
  
  public static final int item_touch_helper_previous_elevation = 2131362627;
  
  public static final int line1 = 2131362671;
  
  /**
   * Directly follows line1 in value, 2131362672 after 2131362671, even though no line2 appears
   * between them.
   */
  public static final int line3 = 2131362672;
  
  /**
   * The three multi_page constants hold the consecutive values 2131363299 to 2131363301.
   */
  public static final int multi_page = 2131363299;
  
  public static final int multi_page_overlap = 2131363300;
  
  public static final int multi_page_scale = 2131363301;
  
  public static final int normal = 2131363327;
  
  public static final int notification_background = 2131363329;
  
  public static final int notification_main_column = 2131363330;
  
  public static final int notification_main_column_container = 2131363331;
  
  public static final int right_icon = 2131363491;
  
  public static final int right_side = 2131363493;
  
  public static final int round_rect = 2131363550;
  
  public static final int rtl = 2131363568;
  
  public static final int scale = 2131363650;
  
  public static final int smooth = 2131363694;
  
  public static final int start = 2131363728;
  
  /**
   * The tag_ constants are mostly consecutive but skip some values, for example from 2131363769 to
   * 2131363773 between pane title and screen reader focusable.
   */
  public static final int tag_accessibility_actions = 2131363766;
  
  public static final int tag_accessibility_clickable_spans = 2131363767;
  
  public static final int tag_accessibility_heading = 2131363768;
  
  public static final int tag_accessibility_pane_title = 2131363769;
  
  public static final int tag_screen_reader_focusable = 2131363773;
  
  public static final int tag_transition_group = 2131363775;
  
  public static final int tag_unhandled_key_event_manager = 2131363776;
  
  public static final int tag_unhandled_key_listeners = 2131363777;
  
  public static final int text = 2131363789;
  
  public static final int text2 = 2131363790;
  
  public static final int time = 2131363811;
  
  public static final int title = 2131363815;
  
  /**
   * Jumps from 2131363815 to 2131365245, the widest gap between neighbours in the list.
   */
  public static final int vertical = 2131365245;
  
  public static final int visible = 2131365266;
  
  public static final int vp_main = 2131365269;
  
  /**
   * Holds the largest value because it is the last name in sort order.
   */
  public static final int worm = 2131365310;
}
