/*
 * Gathers the generated layout, id, string and colour identifiers under short nested classes, so
 * other code can name a resource through AppResources instead of R. Each constant holds exactly
 * the R value of the same name; nothing is looked up or checked here. Renaming or deleting a
 * resource in XML breaks the matching line here at build time, and a new view id is reachable
 * through this class only once a line is added for it.
 */
package unnamed;

public final class AppResources {
    /**
     * One constant per layout file, named exactly as the file, so a search for the XML name also
     * finds it here.
     */
    public static final class Layout {
        public static final int account_dialog_layout = R.layout.account_dialog_layout;
        public static final int activity_customerservice = R.layout.activity_customerservice;
        public static final int activity_double_open = R.layout.activity_double_open;
        public static final int activity_pay = R.layout.activity_pay;
        public static final int activity_selectapp = R.layout.activity_selectapp;
        public static final int activity_share = R.layout.activity_share;
        public static final int options_dialog_layout = R.layout.options_dialog_layout;
        public static final int special_dialog_layout = R.layout.special_dialog_layout;
        public static final int vip_dialog_layout = R.layout.vip_dialog_layout;
        public static final int yinsixieyi_dialog = R.layout.yinsixieyi_dialog;
    }

    /**
     * View ids from all the layouts in one flat, alphabetical list. A name used in two layouts is
     * a single R value, so the constant alone does not say which layout's view a findViewById call
     * returns; that depends on the view the call is made on.
     */
    public static final class Id {
        /**
         * The about, exit, kefu and vip entries share one pattern: a _btn id with _firstimage and
         * _lastimage ids beside it.
         */
        public static final int about_btn = R.id.about_btn;
        public static final int about_firstimage = R.id.about_firstimage;
        public static final int about_lastimage = R.id.about_lastimage;
        public static final int account_layout = R.id.account_layout;
        public static final int account_time = R.id.account_time;
        public static final int account_title = R.id.account_title;
        public static final int account_username = R.id.account_username;
        /**
         * alipay and wechat each have the same four ids, _btn, _img, _layout and _txt, so code for
         * one can mirror the other.
         */
        public static final int alipay_btn = R.id.alipay_btn;
        public static final int alipay_img = R.id.alipay_img;
        public static final int alipay_layout = R.id.alipay_layout;
        public static final int alipay_txt = R.id.alipay_txt;
        public static final int back = R.id.back;
        /**
         * The numbered bar ids, barBeauty1 to 4 and barBigEye1 to 4, pair by name and number with
         * txtBeauty1 to 4 and txtBigEye1 to 4 further down; add or remove both sides together.
         * ConfigKeys holds defaults under matching names.
         */
        public static final int barBeauty1 = R.id.barBeauty1;
        public static final int barBeauty2 = R.id.barBeauty2;
        public static final int barBeauty3 = R.id.barBeauty3;
        public static final int barBeauty4 = R.id.barBeauty4;
        public static final int barBigEye1 = R.id.barBigEye1;
        public static final int barBigEye2 = R.id.barBigEye2;
        public static final int barBigEye3 = R.id.barBigEye3;
        public static final int barBigEye4 = R.id.barBigEye4;
        public static final int barLvjing = R.id.barLvjing;
        /**
         * Each barNew id has a txtNew partner, with a case difference in one pair: barNewBigeye
         * goes with txtNewBigEye.
         */
        public static final int barNewBigeye = R.id.barNewBigeye;
        public static final int barNewBizi = R.id.barNewBizi;
        public static final int barNewEtou = R.id.barNewEtou;
        public static final int barNewThinface = R.id.barNewThinface;
        public static final int barNewXiaba = R.id.barNewXiaba;
        public static final int barNewZuiba = R.id.barNewZuiba;
        public static final int beauty_layout = R.id.beauty_layout;
        public static final int beauty_text = R.id.beauty_text;
        public static final int bigeye_layout = R.id.bigeye_layout;
        public static final int bigeye_text = R.id.bigeye_text;
        public static final int btnCancel = R.id.btnCancel;
        public static final int btnOk = R.id.btnOk;
        public static final int btnPay = R.id.btnPay;
        public static final int change_voice_recycler = R.id.change_voice_recycler;
        public static final int changevoice_text = R.id.changevoice_text;
        public static final int crash = R.id.crash;
        public static final int effect_setup = R.id.effect_setup;
        public static final int exit_btn = R.id.exit_btn;
        public static final int exit_firstimage = R.id.exit_firstimage;
        public static final int exit_lastimage = R.id.exit_lastimage;
        public static final int filter_text = R.id.filter_text;
        public static final int ivHigh = R.id.ivHigh;
        public static final int ivOpenSkip = R.id.ivOpenSkip;
        public static final int ivSuperBeauty = R.id.ivSuperBeauty;
        public static final int kefu_btn = R.id.kefu_btn;
        public static final int kefu_firstimage = R.id.kefu_firstimage;
        public static final int kefu_lastimage = R.id.kefu_lastimage;
        public static final int layoutBeauty4 = R.id.layoutBeauty4;
        public static final int layoutOpenSkip = R.id.layoutOpenSkip;
        public static final int layoutSuperBeauty = R.id.layoutSuperBeauty;
        public static final int layout_newbeauty1 = R.id.layout_newbeauty1;
        public static final int layout_newbeauty2 = R.id.layout_newbeauty2;
        public static final int layout_newbeauty3 = R.id.layout_newbeauty3;
        public static final int layout_oldbigeye = R.id.layout_oldbigeye;
        public static final int layout_oldthinface = R.id.layout_oldthinface;
        public static final int listApps = R.id.listApps;
        public static final int ll_hyxy = R.id.ll_hyxy;
        /**
         * The login_ ids come as name and password pairs of _img and _text, next to the button,
         * code, layout and message ids.
         */
        public static final int login_btn = R.id.login_btn;
        public static final int login_getcode = R.id.login_getcode;
        public static final int login_layout = R.id.login_layout;
        public static final int login_message = R.id.login_message;
        public static final int login_name_img = R.id.login_name_img;
        public static final int login_name_text = R.id.login_name_text;
        public static final int login_password_img = R.id.login_password_img;
        public static final int login_password_text = R.id.login_password_text;
        public static final int lvjing_layout = R.id.lvjing_layout;
        public static final int lvjing_params_layout = R.id.lvjing_params_layout;
        public static final int lvjing_recycler = R.id.lvjing_recycler;
        public static final int myaccount_layout = R.id.myaccount_layout;
        public static final int options_layout = R.id.options_layout;
        public static final int options_view = R.id.options_view;
        /**
         * payback and payback2 are two separate ids, not one id with a variant.
         */
        public static final int payback = R.id.payback;
        public static final int payback2 = R.id.payback2;
        public static final int renew = R.id.renew;
        /**
         * The sort is alphabetical, not numeric, so reward_three comes before reward_two.
         */
        public static final int reward_one = R.id.reward_one;
        public static final int reward_three = R.id.reward_three;
        public static final int reward_two = R.id.reward_two;
        public static final int setting = R.id.setting;
        public static final int special_layout = R.id.special_layout;
        public static final int special_recycler = R.id.special_recycler;
        public static final int special_text = R.id.special_text;
        public static final int stop_frame = R.id.stop_frame;
        public static final int sub_special_layout = R.id.sub_special_layout;
        public static final int switchapp = R.id.switchapp;
        public static final int tvMessage = R.id.tvMessage;
        public static final int tvPayPrice = R.id.tvPayPrice;
        public static final int tvPayTitle = R.id.tvPayTitle;
        public static final int tvPayType = R.id.tvPayType;
        public static final int tvShare = R.id.tvShare;
        public static final int tv_hyxy = R.id.tv_hyxy;
        public static final int txtBeauty1 = R.id.txtBeauty1;
        public static final int txtBeauty2 = R.id.txtBeauty2;
        public static final int txtBeauty3 = R.id.txtBeauty3;
        public static final int txtBeauty4 = R.id.txtBeauty4;
        public static final int txtBiantai = R.id.txtBiantai;
        public static final int txtBigEye1 = R.id.txtBigEye1;
        public static final int txtBigEye2 = R.id.txtBigEye2;
        public static final int txtBigEye3 = R.id.txtBigEye3;
        public static final int txtBigEye4 = R.id.txtBigEye4;
        public static final int txtKefu = R.id.txtKefu;
        public static final int txtLvjing = R.id.txtLvjing;
        public static final int txtMain = R.id.txtMain;
        public static final int txtNewBigEye = R.id.txtNewBigEye;
        public static final int txtNewBizi = R.id.txtNewBizi;
        public static final int txtNewEtou = R.id.txtNewEtou;
        public static final int txtNewThinface = R.id.txtNewThinface;
        public static final int txtNewXiaba = R.id.txtNewXiaba;
        public static final int txtNewZuiba = R.id.txtNewZuiba;
        /**
         * The vip_ ids extend the button trio with layout, time, title and title_ex; the account_
         * ids above have the matching layout, time and title, plus username.
         */
        public static final int vip_btn = R.id.vip_btn;
        public static final int vip_firstimage = R.id.vip_firstimage;
        public static final int vip_lastimage = R.id.vip_lastimage;
        public static final int vip_layout = R.id.vip_layout;
        public static final int vip_time = R.id.vip_time;
        public static final int vip_title = R.id.vip_title;
        public static final int vip_title_ex = R.id.vip_title_ex;
        public static final int wechat_btn = R.id.wechat_btn;
        public static final int wechat_img = R.id.wechat_img;
        public static final int wechat_layout = R.id.wechat_layout;
        public static final int wechat_txt = R.id.wechat_txt;
    }

    /**
     * Only one string resource is mirrored here; any other string still needs R.string.
     */
    public static final class StringRes {
        public static final int b_close = R.string.b_close;
    }

    /**
     * Two colour ids, paired by name as text_color and text_un_color.
     */
    public static final class ColorRes {
        public static final int text_color = R.color.text_color;
        public static final int text_un_color = R.color.text_un_color;
    }
}
