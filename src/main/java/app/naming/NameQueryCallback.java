/*
 * Receives the answer to a name query and fills a NameDetailFragment2 with the surname and up to
 * two given-name characters. On success it checks that the fragment and its activity are still
 * alive, then hides the loading view and stores the response on the fragment. It then rebuilds
 * both rows from the first list entry: the surname with locally computed pinyin, then a character
 * item and a detail item for each non-empty character. Each character's detail text is built from
 * a JSON array by joining the elements from index 2 onward, each ending in a newline. An error
 * only hides the loading view.
 */
package app.naming;

import android.text.TextUtils;

import com.galbetia.wnl.model.resp.RespQmlist;
import com.galbetia.almanac.util.ChineseTextUtils;
import callback.ResultCallback;
import error.ErrorInfo;
import json.JsonParseException;
import json.JsonParser;

import java.util.ArrayList;

public final class NameQueryCallback implements ResultCallback {

    public final NameDetailFragment2 fragment;
    public final String surname;

    public NameQueryCallback(NameDetailFragment2 fragment2, String surname_) {
        this.fragment = fragment2;
        this.surname = surname_;
    }

    @Override
    public final void onSuccess(Object result) {
        // If the fragment is gone or its activity is finishing, the response is dropped and the
        // loading view is left as is.
        if (this.fragment != null && this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.hideLoading();
            // The cast throws if the result is not a RespQmlist; a null result passes the cast and
            // is then skipped.
            this.fragment.qmlistResp = (RespQmlist) result;
            if (this.fragment.qmlistResp != null && this.fragment.qmlistResp.isResult()) {
                ArrayList<RespQmlist.Qmlist> qmlists = this.fragment.qmlistResp.getDataList();
                if (qmlists != null && qmlists.size() > 0) {
                    // Only the first entry is used; any further entries are ignored.
                    RespQmlist.Qmlist q_result = qmlists.get(0);
                    // Both rows are cleared before adding, so a repeated response replaces the
                    // items instead of appending to them.
                    this.fragment.namesCharLayout.removeAllViews();
                    this.fragment.namesLayout.removeAllViews();

                    String str_xing = this.surname;
                    if (!TextUtils.isEmpty(str_xing)) {
                        String pinyin_xing = ChineseTextUtils.toPinyin(str_xing);
                        // The surname is labelled "姓" in place of an element, and its pinyin is
                        // computed here rather than taken from the response.
                        this.fragment.addCharItem(str_xing, pinyin_xing, "姓");
                    }

                    String str_name_1 = q_result.getName1();
                    String pinyin_name_1 = q_result.getName1_py();
                    String wuxing_name_1 = q_result.getName1_wx();
                    String bihua_name_1 = q_result.getName1_bihua();
                    String jijie_name_1 = q_result.getName1_jijie();

                    String str_name_2 = q_result.getName2();
                    String pinyin_name_2 = q_result.getName2_py();
                    String wuxing_name_2 = q_result.getName2_wx();
                    String bihua_name_2 = q_result.getName2_bihua();
                    String jijie_name_2 = q_result.getName2_jijie();

                    StringBuffer jijie_buf_1 = new StringBuffer();
                    StringBuffer jijie_buf_2 = new StringBuffer();

                    // One try covers both parses. If the first fails, both texts stay empty; if
                    // the second fails, only the second does. The characters are added either way.
                    try {
                        boolean nonEmpty_jijie_1 = !TextUtils.isEmpty(jijie_name_1);
                        if (nonEmpty_jijie_1) {
                            // Elements 0 and 1 are skipped, e.g. ["a","b","c","d"] gives "c\nd\n".
                            // An array of two or fewer elements gives empty text.
                            ArrayList<String> list_name_1 = (ArrayList) JsonParser.getInstance().fromJson(jijie_name_1, ArrayList.class);
                            if (list_name_1 != null && list_name_1.size() > 2) {
                                for (int j = 2; j < list_name_1.size(); j++) {
                                    jijie_buf_1.append(list_name_1.get(j) + "\n");
                                }
                            }
                        }

                        boolean nonEmpty_jijie_2 = !TextUtils.isEmpty(jijie_name_2);
                        if (nonEmpty_jijie_2) {
                            ArrayList<String> list_name_2 = (ArrayList) JsonParser.getInstance().fromJson(jijie_name_2, ArrayList.class);
                            if (list_name_2 != null && list_name_2.size() > 2) {
                                for (int j = 2; j < list_name_2.size(); j++) {
                                    jijie_buf_2.append(list_name_2.get(j) + "\n");
                                }
                            }
                        }

                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    String jjStr1 = jijie_buf_1.toString();
                    String jjStr2 = jijie_buf_2.toString();

                    // A missing character adds neither item, while its pinyin, element and stroke
                    // values pass through even when null.
                    boolean nonEmpty_str_name_1 = !TextUtils.isEmpty(str_name_1);
                    if (nonEmpty_str_name_1) {
                        this.fragment.addCharItem(str_name_1, pinyin_name_1, wuxing_name_1);
                        this.fragment.addDetailItem(str_name_1, pinyin_name_1, bihua_name_1, jjStr1);
                    }

                    boolean nonEmpty_str_name_2 = !TextUtils.isEmpty(str_name_2);
                    if (nonEmpty_str_name_2) {
                        this.fragment.addCharItem(str_name_2, pinyin_name_2, wuxing_name_2);
                        this.fragment.addDetailItem(str_name_2, pinyin_name_2, bihua_name_2, jjStr2);
                    }

                }
            }
        }

    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Only the loading view is hidden; the rows and the stored response keep their previous
        // state.
        this.fragment.hideLoading();
    }

}
