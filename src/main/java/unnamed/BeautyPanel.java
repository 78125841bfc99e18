/*
 * Builds and runs a floating effects panel with five tabs (special, filter, change-voice, beauty
 * and big-eye), shown through DialogBuilder. buildDialog inflates the layout, binds the views, and
 * restores the list selections and slider values from PrefsHelper. Tab labels go through onClick
 * to selectTab, which records currentTab. List selections go to onItemClick, which acts only for
 * paying users and only on whichever tab is current. Most sliders show their value in a label
 * while dragging, then save it on release and call refresh. The updating flag stays true for the
 * whole of buildDialog, so refresh does nothing until every view is bound.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.com.wechat.special.lib.HorizontalListView;
import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.bean.ChanelMessageResponse;
import com.solrolor.lib.bean.GetOtherfileResponse;
import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.bean.GetVerificationCodeRequest;
import com.solrolor.lib.bean.OrderInfoAppUserRequest;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.xw.repo.BubbleSeekBar;

import java.util.List;

/**
 * Serves as the click listener for the tab labels and header icons (onClick) and as the item
 * listener for the three horizontal lists (onItemClick).
 */
public class BeautyPanel implements View.OnClickListener, ItemClickListener {
    /**
     * Context that owns windows: the confirm AlertDialog, the DialogBuilder panel, SettingsDialog
     * and VipDialog are built on it. It is the Activity when the two-argument constructor is used,
     * and the plain context otherwise.
     */
    private Context dialogContext;
    /**
     * Context used for inflating, resources, drawables and most PrefsHelper reads and writes. It
     * is the constructor's first argument in both constructors.
     */
    private Context appContext;
    /**
     * Item lists taken from the store singletons once, at construction. The adapters created in
     * buildDialog wrap these same references.
     */
    private List<MenuItem> specialItems;
    private List<MenuItem> changeVoiceItems;
    private List<MenuItem> filterItems;
    private View dialogView;
    private LinearLayout rootLayout;
    private LinearLayout subSpecialLayout;
    private HorizontalListView specialList;
    private HorizontalListView changeVoiceList;
    private HorizontalListView filterList;
    private LinearLayout lvjingLayout;
    private LinearLayout beautyLayout;
    private SpecialAdapter specialAdapter;
    private EffectAdapter filterAdapter;
    private EffectAdapter changeVoiceAdapter;
    private TextView specialText;
    private LinearLayout bigEyeLayout;
    private TextView filterText;
    private TextView beautyText;
    private TextView bigEyeText;
    private TextView changeVoiceText;
    private TextView vipTimeText;
    private TextView renewText;
    private ImageView settingIcon;
    private ImageView effectSetupIcon;
    private TextView shareText;
    private TextView txtBeauty1;
    private TextView txtBeauty2;
    private TextView txtBeauty3;
    private TextView txtBigEye1;
    private TextView txtBigEye2;
    private TextView txtBigEye3;
    private TextView txtBigEye4;
    private BubbleSeekBar barBeauty1;
    private BubbleSeekBar barBeauty2;
    private BubbleSeekBar beauty3SeekBar;
    private BubbleSeekBar lvjingSeekBar;
    private TextView txtLvjing;
    private LinearLayout lvjingParamsLayout;
    private LinearLayout beauty4Layout;
    private BubbleSeekBar barBeauty4;
    private TextView txtBeauty4;
    private ImageView ivOpenSkip;
    private LinearLayout openSkipLayout;
    private LinearLayout oldBigEyeLayout;
    private LinearLayout oldThinfaceLayout;
    private LinearLayout newBeauty1Layout;
    private LinearLayout newBeauty2Layout;
    private LinearLayout newBeauty3Layout;
    private LinearLayout superBeautyLayout;
    private ImageView superBeautyIcon;
    private ImageView highIcon;
    private BubbleSeekBar newBigEyeSeekBar;
    private BubbleSeekBar newThinfaceSeekBar;
    private BubbleSeekBar newEtouSeekBar;
    private BubbleSeekBar newXiabaSeekBar;
    private BubbleSeekBar newBiziSeekBar;
    private BubbleSeekBar newZuibaSeekBar;
    private TextView txtNewBigEye;
    private TextView newThinfaceText;
    private TextView txtNewEtou;
    private TextView newXiabaText;
    private TextView txtNewBizi;
    private TextView txtNewZuiba;
    /**
     * Created anew on every buildDialog call. onItemClick and the VIP header read it, so item
     * clicks need buildDialog to have run first.
     */
    private PayStatus vipManager;
    private BubbleSeekBar barBigEye1;
    private BubbleSeekBar barBigEye2;
    private BubbleSeekBar barBigEye3;
    private BubbleSeekBar barBigEye4;
    /**
     * Assigned only in buildDialog; dismissDialog calls through it, so closing the panel before it
     * is built would dereference null.
     */
    private DialogBuilder dialogBuilder;
    /**
     * Window options passed to DialogBuilder in buildDialog; within this class they are only set
     * here, so every panel gets the same behaviour.
     */
    private boolean closeOnTouchOutside = false;
    private boolean cancelable = true;
    private int backgroundColor;
    /**
     * Passed to dialogBuilder.show together with elevation; their units are whatever
     * DialogBuilder.show expects.
     */
    private double cornerRadius = 8;
    private double elevation = 2;
    private View.OnClickListener closeListener = null;
    private boolean roundCorners = false;
    /**
     * paddingDp is subtracted twice (once per side) from the screen width in adjustLayoutHeight.
     * widthRatio then turns that width into a height.
     */
    private int paddingDp = 44;
    private float widthRatio = 0.75f;
    /**
     * Reused buffer that adjustLayoutHeight fills from the display on each call.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Records which constructor ran: true only when a separate Activity was supplied as
     * dialogContext.
     */
    private boolean useActivityContext = false;
    /**
     * Re-entrancy guard: checkFirstUse returns at once while it is true, which is from the start
     * to the end of buildDialog.
     */
    private boolean updating = false;

    /**
     * Peels exactly one wrapper layer: a ContextWrapper yields its base context, and anything else
     * comes back unchanged.
     */
    private static Context unwrapContext(Context context) {
        return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : context;
    }

    /**
     * Uses one context both for windows and for resources, so any dialog this panel opens is
     * attached to that context.
     */
    public BeautyPanel(Context context) {
        this.backgroundColor = Color.parseColor(KeyCodec.decode(""));
        this.appContext = context;
        this.specialItems = SpecialStore.getInstance().getItems();
        this.changeVoiceItems = ChangeVoiceStore.getInstance().getItems();
        this.filterItems = FilterStore.getInstance().getItems();
        this.dialogContext = context;
        this.useActivityContext = false;
    }

    /**
     * Keeps the application-level context for resources and prefs, but builds every window on the
     * given Activity.
     */
    public BeautyPanel(Context context, Activity activity) {
        this.backgroundColor = Color.parseColor(DialogBuilder.decode(""));
        this.appContext = context;
        this.specialItems = SpecialStore.getInstance().getItems();
        this.changeVoiceItems = ChangeVoiceStore.getInstance().getItems();
        this.filterItems = FilterStore.getInstance().getItems();
        this.dialogContext = activity;
        this.useActivityContext = true;
    }

    /**
     * Wires the six sliders of the newer beauty set, used only when ModeFlags.mode is 1. It must
     * run after buildDialog has looked up those bars and their labels; otherwise the fields are
     * still null.
     */
    private void initSeekBars() {
        // Same pattern for each bar: onProgressChanged only mirrors the value into its label, and
        // getProgressOnFinally saves the value and calls refresh.
        newBigEyeSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                txtNewBigEye.setText("" + progress);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                // The value is stored as an Integer, which matches the (Integer) casts used when
                // the bars are restored below.
                PrefsHelper.put(AppContext.get(), PrefKeyDecoder.decode(""), progress);
                refresh();
            }
        });
        newThinfaceSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                newThinfaceText.setText("" + progress);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                PrefsHelper.put(AppContext.get(), OrderInfoAppUserRequest.decode(""), progress);
                refresh();
            }
        });
        newEtouSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                txtNewEtou.setText("" + progress);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                PrefsHelper.put(AppContext.get(), EtouKeys.decode(""), progress);
                refresh();
            }
        });
        newXiabaSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                newXiabaText.setText("" + progress);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                PrefsHelper.put(AppContext.get(), ConfirmTexts.decode(""), progress);
                refresh();
            }
        });
        newBiziSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                txtNewBizi.setText("" + progress);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                PrefsHelper.put(AppContext.get(), BiziKeys.decode(""), progress);
                refresh();
            }
        });
        newZuibaSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                txtNewZuiba.setText("" + progress);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                PrefsHelper.put(AppContext.get(), GetSplashADResponse.decode(""), progress);
                refresh();
            }
        });

        // Listeners are attached before the stored values are applied, so any callback that
        // setProgress fires reaches them. The ConfigKeys constants are the defaults when nothing
        // is stored. A stored value that is not an Integer would make the cast throw
        // ClassCastException.
        newBigEyeSeekBar.setProgress(((Integer) PrefsHelper.get(AppContext.get(), DialogBuilder.decode(""), ConfigKeys.NEW_BIGEYE)).intValue());
        newThinfaceSeekBar.setProgress(((Integer) PrefsHelper.get(AppContext.get(), KeyCodec.decode(""), ConfigKeys.NEW_THINFACE)).intValue());
        newEtouSeekBar.setProgress(((Integer) PrefsHelper.get(AppContext.get(), DialogBuilder.decode(""), ConfigKeys.NEW_ETOU)).intValue());
        newXiabaSeekBar.setProgress(((Integer) PrefsHelper.get(AppContext.get(), KeyCodec.decode(""), ConfigKeys.NEW_XIABA)).intValue());
        newBiziSeekBar.setProgress(((Integer) PrefsHelper.get(AppContext.get(), DialogBuilder.decode(""), ConfigKeys.NEW_BIZI)).intValue());
        newZuibaSeekBar.setProgress(((Integer) PrefsHelper.get(AppContext.get(), KeyCodec.decode(""), ConfigKeys.NEW_ZUIBA)).intValue());
    }

    /**
     * Swaps between the old big-eye/thin-face rows and the three newer beauty rows; exactly one of
     * the two groups is visible afterwards.
     */
    private void setNewBeautyVisible(boolean show) {
        if (show) {
            oldBigEyeLayout.setVisibility(View.GONE);
            oldThinfaceLayout.setVisibility(View.GONE);
            newBeauty1Layout.setVisibility(View.VISIBLE);
            newBeauty2Layout.setVisibility(View.VISIBLE);
            newBeauty3Layout.setVisibility(View.VISIBLE);
            superBeautyLayout.setVisibility(View.VISIBLE);
            superBeautyIcon.setVisibility(View.VISIBLE);
        } else {
            oldBigEyeLayout.setVisibility(View.VISIBLE);
            oldThinfaceLayout.setVisibility(View.VISIBLE);
            newBeauty1Layout.setVisibility(View.GONE);
            newBeauty2Layout.setVisibility(View.GONE);
            newBeauty3Layout.setVisibility(View.GONE);
            // Both branches leave the super-beauty row and its toggle icon visible, so the user
            // can always switch back.
            superBeautyLayout.setVisibility(View.VISIBLE);
            superBeautyIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Brings position to the top of the RecyclerView when it is on screen, and otherwise falls
     * back to scrollToPosition.
     */
    public static void scrollToPosition(LinearLayoutManager lm, RecyclerView rv, int position) {
        int firstItem = lm.findFirstVisibleItemPosition();
        int lastItem = lm.findLastVisibleItemPosition();
        // Targets at or above the first visible row cannot be reached with scrollBy from a visible
        // child, so the list jumps straight to them.
        if (position <= firstItem) {
            rv.scrollToPosition(position);
            return;
        }
        if (position <= lastItem) {
            // Example: first visible is 3 and last is 8, target 5. The child at index 5-3=2 is
            // taken, and scrolling by its top offset moves row 5 to the top edge.
            View child = rv.getChildAt(position - firstItem);
            rv.scrollBy(0, child.getTop());
        } else {
            // Target below the last visible row: scrollToPosition only guarantees the row becomes
            // visible, not that it sits at the top.
            rv.scrollToPosition(position);
        }
    }

    // Tabs: 1 special, 2 filter, 3 change voice, 4 beauty, 5 big eye
    private void selectTab(int tab) {
        // First every label is reset to the unselected colour and normal weight, and every content
        // area is hidden. This way only the chosen tab ends up highlighted and visible.
        specialText.setTextColor(appContext.getResources().getColor(AppResources.ColorRes.text_un_color));
        specialText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        filterText.setTextColor(appContext.getResources().getColor(AppResources.ColorRes.text_un_color));
        filterText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        changeVoiceText.setTextColor(appContext.getResources().getColor(AppResources.ColorRes.text_un_color));
        changeVoiceText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        beautyText.setTextColor(appContext.getResources().getColor(AppResources.ColorRes.text_un_color));
        beautyText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        bigEyeText.setTextColor(appContext.getResources().getColor(AppResources.ColorRes.text_un_color));
        bigEyeText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        specialList.setVisibility(View.GONE);
        lvjingLayout.setVisibility(View.GONE);
        beautyLayout.setVisibility(View.GONE);
        changeVoiceList.setVisibility(View.GONE);
        bigEyeLayout.setVisibility(View.GONE);
        // Values outside 1 to 5 match no branch, which leaves all five areas hidden and no label
        // highlighted; the value is still stored below.
        if (tab == 1) {
            specialText.setTextColor(appContext.getResources().getColor(AppResources.ColorRes.text_color));
            specialText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            specialList.setVisibility(View.VISIBLE);
        } else if (tab == 2) {
            filterText.setTextColor(appContext.getResources().getColor(AppResources.ColorRes.text_color));
            filterText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            lvjingLayout.setVisibility(View.VISIBLE);
        } else if (tab == 3) {
            changeVoiceText.setTextColor(appContext.getResources().getColor(AppResources.ColorRes.text_color));
            changeVoiceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            changeVoiceList.setVisibility(View.VISIBLE);
        } else if (tab == 4) {
            beautyText.setTextColor(appContext.getResources().getColor(AppResources.ColorRes.text_color));
            beautyText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            beautyLayout.setVisibility(View.VISIBLE);
        } else if (tab == 5) {
            bigEyeText.setTextColor(appContext.getResources().getColor(AppResources.ColorRes.text_color));
            bigEyeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            bigEyeLayout.setVisibility(View.VISIBLE);
        }
        // currentTab decides what onItemClick does. The stored value is what buildDialog hands
        // back to selectTab, defaulting to 2 when nothing is stored.
        this.currentTab = tab;
        PrefsHelper.put(AppContext.get(), KeyCodec.decode(""), tab);
    }

    /**
     * Sets the settings icon and the effect switch icon, and gives the sub-special area its
     * background shape. It needs settingIcon and effectSetupIcon to be bound already, which
     * buildDialog does before calling it.
     */
    @SuppressLint("NewApi")
    private void initHeader() {
        settingIcon.setImageDrawable(DrawableHelper.getDrawable(appContext, DialogBuilder.decode("")));
        updateSwitchIcon();
        subSpecialLayout.setBackground(ShapeFactory.create());
    }

    /**
     * Shows a short toast anchored near the given view. The toast's x/y offsets are the centre of
     * the view's on-screen visible rectangle, measured from the top-left.
     */
    private void showTip(View v, int tipType) {
        try {
            String tip = "";
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            // Types 1, 22 and 23 are handled here; the default branch covers 5 to 9. Any other
            // type leaves tip empty, so no toast is shown.
            switch (tipType) {
                case 1:
                    tip = KeyCodec.decode("");
                    break;
                case 22:
                    tip = KeyCodec.decode("");
                    break;
                case 23:
                    tip = DialogBuilder.decode("");
                    break;
                default:
                    switch (tipType) {
                        case 5:
                            tip = DialogBuilder.decode("");
                            break;
                        case 6:
                            tip = KeyCodec.decode("");
                            break;
                        case 7:
                            tip = DialogBuilder.decode("");
                            break;
                        case 8:
                            tip = KeyCodec.decode("");
                            break;
                        case 9:
                            tip = DialogBuilder.decode("");
                            break;
                    }
            }
            // An empty tip means the type was not recognised; returning silently keeps unknown
            // types harmless.
            if (!tip.isEmpty()) {
                Toast tipToast = Toast.makeText(AppContext.get(), tip, Toast.LENGTH_SHORT);
                tipToast.setGravity(Gravity.TOP | Gravity.LEFT, rect.centerX(), rect.centerY());
                tipToast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the panel height from the screen width. The height is (screen width minus twice
     * paddingDp converted to pixels) divided by widthRatio.
     */
    private void adjustLayoutHeight() {
        ((WindowManager) appContext.getSystemService(DialogBuilder.decode("")))
                .getDefaultDisplay().getMetrics(displayMetrics);
        int availableWidth = displayMetrics.widthPixels;
        // Example: a 1080 px screen where 88 dp converts to 264 px gives 816 px, and 816 / 0.75
        // gives a height of 1088 px.
        int targetWidth = availableWidth - DensityUtil.dpToPx(appContext, paddingDp * 2);
        int targetHeight = (int) (targetWidth / widthRatio);
        ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
        // Writes into the existing LayoutParams without calling setLayoutParams or requestLayout.
        // It relies on running before the view is first laid out, which buildDialog ensures by
        // calling it ahead of show.
        lp.height = targetHeight;
    }

    /**
     * Dispatches by view id. Note that the beauty label selects tab 4 and the change-voice label
     * tab 3, matching the numbering used by selectTab.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.Id.special_text) {
            selectTab(1);
        } else if (v.getId() == AppResources.Id.filter_text) {
            selectTab(2);
        } else if (v.getId() == AppResources.Id.beauty_text) {
            selectTab(4);
        } else if (v.getId() == AppResources.Id.changevoice_text) {
            selectTab(3);
        } else if (v.getId() == AppResources.Id.bigeye_text) {
            selectTab(5);
        } else if (v.getId() == AppResources.Id.setting) {
            new SettingsDialog(appContext, dialogContext).show(-13);
        } else if (v.getId() == AppResources.Id.tvShare) {
            // The customer-service screen is started from the activity held by AppHolder, with
            // FLAG_ACTIVITY_NEW_TASK set on the intent.
            Intent intent = new Intent(AppHolder.getInstance().getActivity(), CustomerServiceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppHolder.getInstance().getActivity().startActivity(intent);
        } else if (v.getId() == AppResources.Id.effect_setup) {
            // User-initiated check: the confirm dialog appears only when the stored setting parses
            // to a non-zero number.
            checkFirstUse(true);
        }
    }

    /**
     * Starts at 2 so item clicks are treated as filter picks until selectTab runs; buildDialog
     * always calls selectTab, which overwrites it.
     */
    private int currentTab = 2;

    /**
     * Also reached from each list's onItemSelected. The action taken depends on currentTab, not on
     * which list fired.
     */
    @Override
    public void onItemClick(View view, int position) {
        // Non-paying users get no effect change at all; their selection is dropped before any
        // state is touched.
        if (!vipManager.isPaid()) {
            return;
        }
        if (currentTab == 1) {
            SpecialSelector.select(AppContext.get(), position, specialAdapter);
        } else if (currentTab == 2) {
            // The index is saved as text (position 3 is stored as "3") because buildDialog reads
            // it back with Integer.parseInt on a String. The store is updated and the adapter
            // redrawn to show the new selection.
            PrefsHelper.put(AppContext.get(), DialogBuilder.decode(""), "" + position);
            FilterStore.getInstance().setSelectedIndex(position);
            filterAdapter.notifyDataSetChanged();
        } else if (currentTab == 3) {
            PrefsHelper.put(AppContext.get(), KeyCodec.decode(""), "" + position);
            ChangeVoiceStore.getInstance().setSelectedIndex(position);
            changeVoiceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called after slider changes. It runs the automatic (non-user) branch of checkFirstUse, so it
     * does nothing while buildDialog is still running.
     */
    public void refresh() {
        checkFirstUse(false);
    }

    /**
     * Reads a stored setting as text and parses it. A missing value (default "") or non-numeric
     * text throws, is logged, and leaves setting at 0.
     */
    public void checkFirstUse(boolean userInitiated) {
        if (updating) {
            return;
        }
        int setting = 0;
        try {
            setting = Integer.parseInt((String) PrefsHelper.get(appContext, DialogBuilder.decode(""), ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // User path: only a non-zero setting leads to the confirm dialog; with 0, tapping the
        // effect icon does nothing.
        if (userInitiated) {
            if (setting != 0) {
                showConfirmDialog();
            }
        } else {
            // Automatic path: a zero setting (including the unparseable default) writes a value
            // and turns the switch icon off. A non-zero setting is left alone.
            if (setting == 0) {
                PrefsHelper.put(appContext, KeyCodec.decode(""), DialogBuilder.decode(""));
                setSwitchIcon(false);
            }
        }
    }

    /**
     * Confirm dialog built on dialogContext, so it attaches to the Activity when one was supplied.
     */
    public void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
        builder.setTitle(KeyCodec.decode(""));
        builder.setMessage(DialogBuilder.decode(""));
        builder.setPositiveButton(KeyCodec.decode(""),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The pending check is taken before reset runs, and restore runs only when
                        // it was true at that moment.
                        boolean hadBackup = PrefsHelper.hasPending(appContext);
                        PrefsHelper.reset(appContext);
                        if (hadBackup) {
                            PrefsHelper.restore(appContext);
                        }
                        setSwitchIcon(true);
                        PrefsHelper.put(appContext, AppContext.decode(""), "");
                        dialog.dismiss();
                        dialog.dismiss();
                        // After the preferences are updated, the whole panel is closed as well as
                        // this confirm dialog.
                        dismissDialog();
                    }
                });
        builder.setNegativeButton(DialogBuilder.decode(""),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Maps a stored number to the effect icon: 0 shows the enabled icon and any other number the
     * disabled one. An unparseable or missing value falls back to enabled.
     */
    public void updateSwitchIcon() {
        try {
            int setting = Integer.parseInt((String) PrefsHelper.get(appContext, KeyCodec.decode(""), ""));
            if (setting == 0) {
                setSwitchIcon(true);
            } else {
                setSwitchIcon(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setSwitchIcon(true);
        }
    }

    /**
     * Only picks which drawable the effect icon shows; no stored state changes here.
     */
    public void setSwitchIcon(boolean enabled) {
        if (enabled) {
            effectSetupIcon.setImageDrawable(DrawableHelper.getDrawable(appContext, KeyCodec.decode("")));
        } else {
            effectSetupIcon.setImageDrawable(DrawableHelper.getDrawable(appContext, DialogBuilder.decode("")));
        }
    }

    /**
     * Closes the panel through DialogBuilder; valid only after buildDialog has assigned
     * dialogBuilder.
     */
    public void dismissDialog() {
        dialogBuilder.dismiss(1);
    }

    /**
     * Builds and shows the panel, then binds and restores every control. The order matters: header
     * views are bound before initHeader, the height is set before show, and views are looked up
     * before listeners and restored values are applied.
     */
    public void buildDialog(int gravity) {
        // Held true until the last line, so refresh calls triggered by restored slider values
        // return early instead of writing prefs mid-build.
        updating = true;
        LoadingHelper.show(AppContext.get(), ModeFlags.mode);
        vipManager = new PayStatus(AppContext.get());
        // Inflated with no parent; the panel's layout is attached later by DialogBuilder.setView.
        dialogView = LayoutInflater.from(appContext).inflate(AppResources.Layout.special_dialog_layout, null);
        rootLayout = dialogView.findViewById(AppResources.Id.special_layout);
        subSpecialLayout = dialogView.findViewById(AppResources.Id.sub_special_layout);
        specialList = dialogView.findViewById(AppResources.Id.special_recycler);
        changeVoiceList = dialogView.findViewById(AppResources.Id.change_voice_recycler);
        filterList = dialogView.findViewById(AppResources.Id.lvjing_recycler);
        lvjingLayout = dialogView.findViewById(AppResources.Id.lvjing_layout);
        beautyLayout = dialogView.findViewById(AppResources.Id.beauty_layout);
        bigEyeLayout = dialogView.findViewById(AppResources.Id.bigeye_layout);
        specialText = dialogView.findViewById(AppResources.Id.special_text);
        specialText.setOnClickListener(this);
        filterText = dialogView.findViewById(AppResources.Id.filter_text);
        filterText.setOnClickListener(this);
        // Filter appears bold from the start to match the default tab 2; selectTab below sets the
        // final styling.
        filterText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        beautyText = dialogView.findViewById(AppResources.Id.beauty_text);
        beautyText.setOnClickListener(this);
        bigEyeText = dialogView.findViewById(AppResources.Id.bigeye_text);
        bigEyeText.setOnClickListener(this);
        changeVoiceText = dialogView.findViewById(AppResources.Id.changevoice_text);
        changeVoiceText.setOnClickListener(this);
        vipTimeText = dialogView.findViewById(AppResources.Id.vip_time);
        renewText = dialogView.findViewById(AppResources.Id.renew);
        settingIcon = dialogView.findViewById(AppResources.Id.setting);
        settingIcon.setOnClickListener(this);
        effectSetupIcon = dialogView.findViewById(AppResources.Id.effect_setup);
        effectSetupIcon.setOnClickListener(this);
        shareText = dialogView.findViewById(AppResources.Id.tvShare);
        shareText.setOnClickListener(this);
        initHeader();
        // All window options come from the fields above, and the panel is attached to
        // dialogContext.
        dialogBuilder = DialogBuilder.create(dialogContext, AppResources.StringRes.b_close)
                .setCanceledOnTouchOutside(closeOnTouchOutside)
                .setCancelable(cancelable)
                .setBackgroundColor(backgroundColor)
                .setCloseListener(closeListener)
                .setRoundCorners(roundCorners)
                .setView(dialogView);
        // Must come before show so the new height is used in the first layout pass.
        adjustLayoutHeight();
        dialogBuilder.show(gravity, cornerRadius, elevation);
        specialAdapter = new SpecialAdapter(appContext, specialItems);
        specialList.setAdapter(specialAdapter);
        // Selection events are routed into onItemClick, so the paid check and the currentTab
        // dispatch apply here too.
        specialList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onItemClick(view, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Restores the special selection from stored text. With the "" default, parseInt throws
        // and the catch leaves both the store and the list as they were.
        try {
            int selectedIndex = Integer.parseInt((String) PrefsHelper.get(appContext, KeyCodec.decode(""), ""));
            SpecialStore.getInstance().setSelectedIndex(selectedIndex);
            specialList.setSelection(selectedIndex);
        } catch (Exception e) {
        }
        filterAdapter = new EffectAdapter(appContext, filterItems);
        filterList.setAdapter(filterAdapter);
        filterList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onItemClick(view, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        try {
            // Unlike the other two lists, the default here is ConfigKeys.FILTER_INDEX turned into
            // text, which gives a fallback value when nothing was saved.
            int selectedIndex = Integer.parseInt((String) PrefsHelper.get(appContext, DialogBuilder.decode(""), ConfigKeys.FILTER_INDEX + ""));
            FilterStore.getInstance().setSelectedIndex(selectedIndex);
            filterList.setSelection(selectedIndex);
        } catch (Exception e) {
        }
        changeVoiceAdapter = new EffectAdapter(appContext, changeVoiceItems);
        changeVoiceList.setAdapter(changeVoiceAdapter);
        changeVoiceList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onItemClick(view, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        try {
            int selectedIndex = Integer.parseInt((String) PrefsHelper.get(appContext, KeyCodec.decode(""), ""));
            ChangeVoiceStore.getInstance().setSelectedIndex(selectedIndex);
            changeVoiceList.setSelection(selectedIndex);
        } catch (Exception e) {
        }

        // Restores the last tab, defaulting to 2. This sets currentTab before any user
        // interaction.
        selectTab((Integer) PrefsHelper.get(appContext, DialogBuilder.decode(""), 2));

        String timeText = vipManager.getStatusText();
        vipTimeText.setText(timeText);
        // Only non-paying users see the renew link, which opens VipDialog on dialogContext.
        if (vipManager.isNotPaid()) {
            renewText.setVisibility(View.VISIBLE);
            renewText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new VipDialog(AppContext.get(), dialogContext).showDialog(-13);
                }
            });
        } else {
            renewText.setVisibility(View.GONE);
        }

        txtBeauty1 = dialogView.findViewById(AppResources.Id.txtBeauty1);
        txtBeauty2 = dialogView.findViewById(AppResources.Id.txtBeauty2);
        txtBeauty3 = dialogView.findViewById(AppResources.Id.txtBeauty3);
        txtBigEye1 = dialogView.findViewById(AppResources.Id.txtBigEye1);
        txtBigEye2 = dialogView.findViewById(AppResources.Id.txtBigEye2);
        txtBigEye3 = dialogView.findViewById(AppResources.Id.txtBigEye3);
        txtBigEye4 = dialogView.findViewById(AppResources.Id.txtBigEye4);
        barBeauty1 = dialogView.findViewById(AppResources.Id.barBeauty1);
        barBeauty2 = dialogView.findViewById(AppResources.Id.barBeauty2);
        beauty3SeekBar = dialogView.findViewById(AppResources.Id.barBeauty3);
        barBigEye1 = dialogView.findViewById(AppResources.Id.barBigEye1);
        barBigEye2 = dialogView.findViewById(AppResources.Id.barBigEye2);
        barBigEye3 = dialogView.findViewById(AppResources.Id.barBigEye3);
        barBigEye4 = dialogView.findViewById(AppResources.Id.barBigEye4);

        // Beauty and big-eye bars follow the same pattern as initSeekBars: live label updates
        // while dragging, and save plus refresh on release.
        barBeauty1.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                txtBeauty1.setText("" + progress);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                PrefsHelper.put(AppContext.get(), DialogBuilder.decode(""), progress);
                refresh();
            }
        });
        barBeauty2.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                txtBeauty2.setText("" + progress);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                PrefsHelper.put(AppContext.get(), UpdateDownloadDialog.decodeXor(""), progress);
                refresh();
            }
        });
        beauty3SeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                txtBeauty3.setText("" + progress);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                PrefsHelper.put(AppContext.get(), CancelTexts.decode(""), progress);
                refresh();
            }
        });
        barBigEye1.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                txtBigEye1.setText("" + progress);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                PrefsHelper.put(AppContext.get(), DialogBuilder.decode(""), progress);
                refresh();
            }
        });
        barBigEye2.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                txtBigEye2.setText("" + progress);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                PrefsHelper.put(AppContext.get(), BigEyeKeys.decode(""), progress);
                refresh();
            }
        });
        barBigEye3.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                txtBigEye3.setText("" + progress);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                PrefsHelper.put(AppContext.get(), GetOtherfileResponse.decode(""), progress);
                refresh();
            }
        });
        // Unlike the other bars, this one calls refresh on every change rather than on release. On
        // release it only saves the value.
        barBigEye4.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                refresh();
                // Steps 0 and 2 use one text source and steps 1 and 3 another; any other value
                // leaves the label unchanged.
                switch (progress) {
                    case 0:
                        txtBigEye4.setText(ChanelMessageResponse.decode(""));
                        break;
                    case 1:
                        txtBigEye4.setText(GetVerificationCodeRequest.decode(""));
                        break;
                    case 2:
                        txtBigEye4.setText(ChanelMessageResponse.decode(""));
                        break;
                    case 3:
                        txtBigEye4.setText(GetVerificationCodeRequest.decode(""));
                        break;
                }
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                PrefsHelper.put(AppContext.get(), ChanelMessageResponse.decode(""), progress);
            }
        });
        // Stored values, or the ConfigKeys defaults, are applied after every listener is attached.
        // Because updating is still true, any refresh fired here returns immediately.
        barBeauty1.setProgress(((Integer) PrefsHelper.get(AppContext.get(), KeyCodec.decode(""), ConfigKeys.BAR_BEAUTY1)).intValue());
        barBeauty2.setProgress(((Integer) PrefsHelper.get(AppContext.get(), DialogBuilder.decode(""), ConfigKeys.BAR_BEAUTY2)).intValue());
        beauty3SeekBar.setProgress(((Integer) PrefsHelper.get(AppContext.get(), KeyCodec.decode(""), ConfigKeys.BAR_BEAUTY3)).intValue());
        barBigEye1.setProgress(((Integer) PrefsHelper.get(AppContext.get(), DialogBuilder.decode(""), ConfigKeys.BAR_BIGEYE1)).intValue());
        barBigEye2.setProgress(((Integer) PrefsHelper.get(AppContext.get(), KeyCodec.decode(""), ConfigKeys.BAR_BIGEYE2)).intValue());
        barBigEye3.setProgress(((Integer) PrefsHelper.get(AppContext.get(), DialogBuilder.decode(""), ConfigKeys.BAR_BIGEYE3)).intValue());
        barBigEye4.setProgress(((Integer) PrefsHelper.get(AppContext.get(), KeyCodec.decode(""), ConfigKeys.BAR_BIGEYE4)).intValue());
        OrderInfoResponse vipInfo = AccountHelper.getOrderInfo(appContext);
        // All three conditions must hold (order info present, getIsFree() equal to 0, and
        // AppFlags.vipFeature set) to hide the change-voice label and the VIP header texts.
        if (vipInfo != null && vipInfo.getIsFree() == 0 && AppFlags.vipFeature) {
            changeVoiceText.setVisibility(View.GONE);
            vipTimeText.setVisibility(View.GONE);
            renewText.setVisibility(View.GONE);
        }
        // These lookups have to come before the mode branch below, which uses every one of them.
        lvjingParamsLayout = dialogView.findViewById(AppResources.Id.lvjing_params_layout);
        lvjingSeekBar = dialogView.findViewById(AppResources.Id.barLvjing);
        txtLvjing = dialogView.findViewById(AppResources.Id.txtLvjing);
        beauty4Layout = dialogView.findViewById(AppResources.Id.layoutBeauty4);
        barBeauty4 = dialogView.findViewById(AppResources.Id.barBeauty4);
        txtBeauty4 = dialogView.findViewById(AppResources.Id.txtBeauty4);
        ivOpenSkip = dialogView.findViewById(AppResources.Id.ivOpenSkip);
        openSkipLayout = dialogView.findViewById(AppResources.Id.layoutOpenSkip);
        oldBigEyeLayout = dialogView.findViewById(AppResources.Id.layout_oldbigeye);
        oldThinfaceLayout = dialogView.findViewById(AppResources.Id.layout_oldthinface);
        newBeauty1Layout = dialogView.findViewById(AppResources.Id.layout_newbeauty1);
        newBeauty2Layout = dialogView.findViewById(AppResources.Id.layout_newbeauty2);
        newBeauty3Layout = dialogView.findViewById(AppResources.Id.layout_newbeauty3);
        newBigEyeSeekBar = dialogView.findViewById(AppResources.Id.barNewBigeye);
        newThinfaceSeekBar = dialogView.findViewById(AppResources.Id.barNewThinface);
        newEtouSeekBar = dialogView.findViewById(AppResources.Id.barNewEtou);
        newXiabaSeekBar = dialogView.findViewById(AppResources.Id.barNewXiaba);
        newBiziSeekBar = dialogView.findViewById(AppResources.Id.barNewBizi);
        newZuibaSeekBar = dialogView.findViewById(AppResources.Id.barNewZuiba);
        txtNewBigEye = dialogView.findViewById(AppResources.Id.txtNewBigEye);
        newThinfaceText = dialogView.findViewById(AppResources.Id.txtNewThinface);
        txtNewEtou = dialogView.findViewById(AppResources.Id.txtNewEtou);
        newXiabaText = dialogView.findViewById(AppResources.Id.txtNewXiaba);
        txtNewBizi = dialogView.findViewById(AppResources.Id.txtNewBizi);
        txtNewZuiba = dialogView.findViewById(AppResources.Id.txtNewZuiba);
        superBeautyLayout = dialogView.findViewById(AppResources.Id.layoutSuperBeauty);
        superBeautyIcon = dialogView.findViewById(AppResources.Id.ivSuperBeauty);

        // Mode 1 uses the newer beauty rows: the filter-strength and beauty4 rows are hidden, and
        // the six newer sliders are wired.
        if (ModeFlags.mode == 1) {
            lvjingParamsLayout.setVisibility(View.GONE);
            beauty4Layout.setVisibility(View.GONE);
            initSeekBars();
            superBeautyLayout.setVisibility(View.VISIBLE);
            // Toggles a stored flag between 0 and 1 and swaps the visible beauty rows to match. A
            // value above 0 counts as on.
            superBeautyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((Integer) PrefsHelper.get(AppContext.get(), KeyCodec.decode(""), ConfigKeys.SUPER_BEAUTY)).intValue() > 0) {
                        PrefsHelper.put(AppContext.get(), StringDecoderA.decode(""), 0);
                        superBeautyIcon.setImageDrawable(DrawableHelper.getDrawable(appContext, KeyCodec.decode("")));
                        setNewBeautyVisible(false);
                    } else {
                        PrefsHelper.put(AppContext.get(), StringDecoderA.decode(""), 1);
                        superBeautyIcon.setImageDrawable(DrawableHelper.getDrawable(appContext, KeyCodec.decode("")));
                        setNewBeautyVisible(true);
                    }
                }
            });
            // Applies the stored flag once at build time so the rows and icon match what was
            // saved.
            if (((Integer) PrefsHelper.get(AppContext.get(), DialogBuilder.decode(""), ConfigKeys.SUPER_BEAUTY)).intValue() > 0) {
                setNewBeautyVisible(true);
                superBeautyIcon.setImageDrawable(DrawableHelper.getDrawable(appContext, KeyCodec.decode("")));
            } else {
                setNewBeautyVisible(false);
                superBeautyIcon.setImageDrawable(DrawableHelper.getDrawable(appContext, DialogBuilder.decode("")));
            }
            highIcon = dialogView.findViewById(AppResources.Id.ivHigh);
            // Same 0/1 toggle pattern for the high icon: a stored value above 0 switches to 0, and
            // anything else switches to 1.
            highIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((Integer) PrefsHelper.get(AppContext.get(), HighKeys.decode(""), 0)).intValue() > 0) {
                        PrefsHelper.put(AppContext.get(), CancelTexts.decode(""), 0);
                        highIcon.setImageDrawable(DrawableHelper.getDrawable(appContext, HighKeys.decode("")));
                    } else {
                        PrefsHelper.put(AppContext.get(), CancelTexts.decode(""), 1);
                        highIcon.setImageDrawable(DrawableHelper.getDrawable(appContext, HighKeys.decode("")));
                    }
                }
            });
            if (((Integer) PrefsHelper.get(AppContext.get(), KeyCodec.decode(""), 0)).intValue() > 0) {
                highIcon.setImageDrawable(DrawableHelper.getDrawable(appContext, DialogBuilder.decode("")));
            } else {
                highIcon.setImageDrawable(DrawableHelper.getDrawable(appContext, KeyCodec.decode("")));
            }
            // The open-skip row is hidden in both mode branches.
            openSkipLayout.setVisibility(View.GONE);
        } else {
            // Any other mode keeps the older layout and adds the beauty4 slider with the usual
            // save-and-refresh behaviour.
            openSkipLayout.setVisibility(View.GONE);
            beauty4Layout.setVisibility(View.VISIBLE);
            barBeauty4.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(int progress, float progressFloat) {
                    txtBeauty4.setText("" + progress);
                }

                @Override
                public void getProgressOnActionUp(int progress, float progressFloat) {
                }

                @Override
                public void getProgressOnFinally(int progress, float progressFloat) {
                    PrefsHelper.put(AppContext.get(), Beauty4Keys.decode(""), progress);
                    refresh();
                }
            });
            barBeauty4.setProgress(((Integer) PrefsHelper.get(AppContext.get(), DialogBuilder.decode(""), ConfigKeys.BEAUTY4)).intValue());
        }
        // Repeats the mode rule for the filter-strength row so its visibility is set for both
        // branches.
        lvjingParamsLayout.setVisibility(ModeFlags.mode == 1 ? View.GONE : View.VISIBLE);
        lvjingSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                txtLvjing.setText("" + progress);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                PrefsHelper.put(AppContext.get(), GetSplashADResponse.decode(""), progress);
                refresh();
            }
        });
        lvjingSeekBar.setProgress(((Integer) PrefsHelper.get(AppContext.get(), KeyCodec.decode(""), ConfigKeys.LVJING)).intValue());
        // From here on, refresh and checkFirstUse respond to slider changes.
        updating = false;
    }
}
