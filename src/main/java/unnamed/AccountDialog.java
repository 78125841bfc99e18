/*
 * Builds and shows an account panel inside a DialogBuilder popup. When a live login is stored, the
 * panel shows the user name, a title chosen by the PayStatus price level, and action rows.
 * Otherwise it shows a title that opens a phone-and-code login form. showDialog inflates the
 * layout and then runs bindViews, refreshLoginState and setClickListeners in that order, because
 * each later step uses view fields the earlier one filled. Login and code requests run on
 * LoginTask objects that report back through loginHandler and codeHandler by message code, and
 * those handlers update the form and call refreshLoginState again after a successful login.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoAppUserRequest;
import com.solrolor.lib.bean.SaveOrderRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class AccountDialog implements View.OnClickListener {

	/**
	 * Used to inflate the layout, load drawables, read the stored account and pay state, and get
	 * the window service; the single-context constructor sets it to the same object as
	 * dialogContext.
	 */
	private Context appContext;
	/**
	 * Passed to DialogBuilder and to the dialogs opened from the action rows, so the popups are
	 * created against this context.
	 */
	private Context dialogContext;

	/**
	 * Stays null until showDialog runs, so calling dismiss before the first show throws a
	 * NullPointerException.
	 */
	private DialogBuilder dialogBuilder;

	private View dialogView;
	private LinearLayout accountLayout;				// 对话框区域
	private LinearLayout myAccountLayout;			// 我的账号
	private LinearLayout vipBtn;					// 账号升级
	private ImageView vipFirstImage;				// 升级会员
	private ImageView vipLastImage;
	private LinearLayout kefuBtn;					// 在线客服
	private ImageView kefuFirstImage;				// 在线客服 icon
	private ImageView kefuLastImage;
	private LinearLayout aboutBtn;					// 关于应用
	private ImageView aboutFirstImage;				// 关于应用 icon
	private ImageView aboutLastImage;
	private LinearLayout exitBtn;					// 退出登录
	private ImageView exitFirstImage;				// 退出登录 image
	private ImageView exitLastImage;				// 退出登录 image
	private LinearLayout loginLayout;				// 登录区域
	private TextView loginMessage;					// 异常错误信息
	private ImageView loginNameImage;
	private EditText loginNameText;					// 用户名输入框
	private ImageView loginPasswordImage;
	private EditText loginPasswordText;				// 密码输入框
	private TextView loginGetCode;					// 获取验证码
	private ImageView loginButton;					// 登录按钮
	private TextView accountTitle;					// 用户等级
	private TextView accountUsername;				// 用户名
	private TextView accountTime;					// 到期时间

	/**
	 * Style values handed to DialogBuilder in showDialog; cornerRadius and elevation go to show,
	 * while paddingDp and widthRatio feed adjustDialogHeight.
	 */
	private boolean cancelable = false;
	private boolean cancelOnOutside = true;
	private View.OnClickListener dialogClickListener = null;
	private int dialogColor;
	private double cornerRadius = 8;
	private double elevation = 2;
	private boolean roundCorners = true;
	private int paddingDp = 44;
	private float widthRatio = 0.7f;
	/**
	 * Reused by each adjustDialogHeight call, which overwrites it with the current display
	 * metrics.
	 */
	private DisplayMetrics displayMetrics = new DisplayMetrics();


	/************ 以下为登录区域逻辑处理 ****************/

	private LoginTask loginTask;
	/**
	 * Each button keeps its latest task here so that the next click can mark the previous task
	 * cancelled before starting another.
	 */
	private LoginTask codeTask;

	/**
	 * Set only by codeHandler on message 4, and checked by the login button before the inputs are
	 * read.
	 */
	private boolean codeSent = false;				// 验证码是否发送

	Handler mainHandler = new Handler();

	/**
	 * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that creates this dialog and handles messages there; LoginTask reports what 0 when it
	 * starts, 1 on failure with the reason in obj, and 2 when done.
	 */
	Handler loginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
					case 0:	// 开始登录
						loginButton.setEnabled(false);
						loginMessage.setVisibility(View.INVISIBLE);
						break;
					case 1:	// 登录失败
						loginButton.setEnabled(true);
						// The reason is compared by its string form; a reason matching neither
						// lookup re-enables the button but leaves the message hidden. A null obj
						// throws here and is only logged by the catch.
						if (msg.obj.toString().equals(CodeMessages.get(""))) {
							loginMessage.setVisibility(View.VISIBLE);
							loginMessage.setText(IntentActions.get(""));
						} else if (msg.obj.toString().equals(CodeMessages.get(""))) {
							loginMessage.setVisibility(View.VISIBLE);
							loginMessage.setText(IntentActions.get(""));
						}
						break;
					case 2: 	// 登录完成
						loginButton.setEnabled(true);
						// A finished login marks the code countdown task cancelled and restores
						// the code button, clears the password field, then refreshLoginState swaps
						// the form for the account panel.
						if (codeTask != null) {
							codeTask.cancelled = true;
						}
						loginGetCode.setEnabled(true);
						loginGetCode.setText(CodeMessages.get(""));
						loginPasswordText.setText("");
						refreshLoginState();
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Bound to the creating thread like loginHandler; receives what 0 when a request starts, 1 on
	 * failure, 2 when finished, 3 with countdown text for the button, and 4 once a code is sent,
	 * which unlocks login.
	 */
	Handler codeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
					case 0:	// 发送验证码
						loginMessage.setVisibility(View.INVISIBLE);
						loginGetCode.setEnabled(false);
						loginGetCode.setText(TextStrings.get(""));
						break;
					case 1:	// 发送失败
						loginGetCode.setEnabled(true);
						loginGetCode.setText(TextStrings.get(""));
						loginMessage.setVisibility(View.VISIBLE);
						// The reason is matched in order against the lookups and the first equal
						// one picks the message; if none match, the else branch shows a default
						// text.
						if (msg.obj.toString().equals(UiStrings.get(""))) {
							loginMessage.setText(TextStrings.get(""));
						} else if (msg.obj.toString().equals(UiStrings.get(""))) {
							loginMessage.setText(TextStrings.get(""));
						} else if (msg.obj.toString().equals(UiStrings.get(""))) {
							loginMessage.setText(TextStrings.get(""));
						} else if (msg.obj.toString().equals(UiStrings.get(""))) {
							loginMessage.setText(TextStrings.get(""));
						} else if (msg.obj.toString().equals(UiStrings.get(""))) {
							loginMessage.setText(TextStrings.get(""));
						} else if (msg.obj.toString().equals(UiStrings.get(""))) {
							loginMessage.setText(TextStrings.get(""));
						} else if (msg.obj.toString().equals(UiStrings.get(""))) {
							loginMessage.setText(TextStrings.get(""));
						} else {
							loginMessage.setText(UiStrings.get(""));
						}
						break;
					case 2:	// 发送成功
						loginGetCode.setEnabled(true);
						loginGetCode.setText(TextStrings.get(""));
						loginMessage.setVisibility(View.INVISIBLE);
						break;
					case 3:	// 发送验证码，剩余时间
						// The task supplies the whole label, so the button shows it unchanged on
						// each tick.
						loginGetCode.setText(msg.obj.toString());
						break;
					case 4:	// 验证码已发送
						codeSent = true;
						break;
					default:
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public AccountDialog(Context dialogContext) {
		// Color.parseColor throws IllegalArgumentException if the decoded text is not a color, so
		// a bad value fails construction.
		this.dialogColor = Color.parseColor(SaveOrderRequest.decode(""));
		this.appContext = dialogContext;
		this.dialogContext = dialogContext;
	}

	public AccountDialog(Context appContext, Context dialogContext) {
		this.dialogColor = Color.parseColor(UiStrings.get(""));
		this.appContext = appContext;
		this.dialogContext = dialogContext;
	}

	/**
	 * cancelOnOutside is the only style option a constructor exposes; the others keep their field
	 * defaults.
	 */
	public AccountDialog(Context appContext, Context dialogContext, boolean cancelOnOutside) {
		this.dialogColor = Color.parseColor(SaveOrderRequest.decode(""));
		this.appContext = appContext;
		this.dialogContext = dialogContext;
		this.cancelOnOutside = cancelOnOutside;
	}

	public void showDialog(int location) {
		// Inflated with a null parent, so the root view's own layout attributes are not applied at
		// inflation; child views such as accountLayout still get layout params from their parents.
		dialogView = LayoutInflater.from(appContext).inflate(AppResources.Layout.account_dialog_layout, null);

		accountLayout = dialogView.findViewById(AppResources.Id.account_layout);
		myAccountLayout = dialogView.findViewById(AppResources.Id.myaccount_layout);
		loginLayout = dialogView.findViewById(AppResources.Id.login_layout);

		// Order matters: updateView and setClickListeners use the fields bindViews fills, and
		// running them first would hit null views.
		this.bindViews();
		this.updateView();
		this.setClickListeners();

		dialogBuilder = DialogBuilder.create(dialogContext)
				.setCancelable(cancelable)
				.setCanceledOnTouchOutside(cancelOnOutside)
				.setBackgroundColor(dialogColor)
				.setCloseListener(dialogClickListener)
				.setRoundCorners(roundCorners)
				.setTitle("")
				.setView(dialogView);

		// 按屏幕宽度设置面板高度
		this.adjustDialogHeight();

		// accountLayout's height is set before show, so the panel is measured with it; location,
		// cornerRadius and elevation go straight to DialogBuilder.
		dialogBuilder.show(location, cornerRadius, elevation);
	}

	/**
	 * Required by View.OnClickListener; the rows get their own listeners in setClickListeners, and
	 * this instance is not registered on any view here.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Passes 1 to DialogBuilder.dismiss; dialogBuilder must already have been set by showDialog.
	 */
	public void dismiss() {
		dialogBuilder.dismiss(1);
	}

	/**
	 * 按钮点击事件
	 */
	private void setClickListeners() {
		vipBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the next dialog on top and leaves this panel open.
				new VipDialog(appContext, dialogContext).showDialog(-13);
			}
		});
		kefuBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
		        // The activity comes from AppHolder rather than from either stored context, and
		        // that same activity starts the intent.
		        Intent intent = new Intent(AppHolder.getInstance().getActivity(), CustomerServiceActivity.class);
		        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        AppHolder.getInstance().getActivity().startActivity(intent);
			}
		});
		aboutBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new ActionLauncher(appContext, dialogContext).show(-13);
				// Unlike the first row, this row closes the account panel after opening the next
				// dialog.
				dismiss();
			}
		});
		exitBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the stored login, then refreshLoginState re-reads it and shows the
				// logged-out title with its login listener.
				AccountHelper.logout(appContext);
				refreshLoginState();
			}
		});
	}

	/**
	 * 更新界面
	 */
	private void updateView() {
		// 根据用户有无登录，展示不同的界面
		refreshLoginState();
	}

	/**
	 * 绑定找到的界面组件.
	 */
	@SuppressLint("NewApi")
	private void bindViews() {
		vipBtn = dialogView.findViewById(AppResources.Id.vip_btn);
		vipFirstImage = dialogView.findViewById(AppResources.Id.vip_firstimage);
		vipLastImage = dialogView.findViewById(AppResources.Id.vip_lastimage);
		// Each row has a leading and a trailing image whose drawables DrawableHelper loads from a
		// string key using appContext.
		vipFirstImage.setImageDrawable(DrawableHelper.getDrawable(appContext, UiStrings.get("")));
		vipLastImage.setImageDrawable(DrawableHelper.getDrawable(appContext, SaveOrderRequest.decode("")));
		
		kefuBtn = dialogView.findViewById(AppResources.Id.kefu_btn);
		kefuFirstImage = dialogView.findViewById(AppResources.Id.kefu_firstimage);
		kefuLastImage = dialogView.findViewById(AppResources.Id.kefu_lastimage);
		kefuFirstImage.setImageDrawable(DrawableHelper.getDrawable(appContext, UiStrings.get("")));
		kefuLastImage.setImageDrawable(DrawableHelper.getDrawable(appContext, SaveOrderRequest.decode("")));
		
		aboutBtn = dialogView.findViewById(AppResources.Id.about_btn);
		aboutFirstImage = dialogView.findViewById(AppResources.Id.about_firstimage);
		aboutLastImage = dialogView.findViewById(AppResources.Id.about_lastimage);
		aboutFirstImage.setImageDrawable(DrawableHelper.getDrawable(appContext, UiStrings.get("")));
		aboutLastImage.setImageDrawable(DrawableHelper.getDrawable(appContext, SaveOrderRequest.decode("")));
		
		exitBtn = dialogView.findViewById(AppResources.Id.exit_btn);
		exitFirstImage = dialogView.findViewById(AppResources.Id.exit_firstimage);
		exitLastImage = dialogView.findViewById(AppResources.Id.exit_lastimage);
		exitFirstImage.setImageDrawable(DrawableHelper.getDrawable(appContext, UiStrings.get("")));
		exitLastImage.setImageDrawable(DrawableHelper.getDrawable(appContext, SaveOrderRequest.decode("")));
		
		loginNameImage = dialogView.findViewById(AppResources.Id.login_name_img);
		loginNameText = dialogView.findViewById(AppResources.Id.login_name_text);
		loginPasswordImage = dialogView.findViewById(AppResources.Id.login_password_img);
		loginPasswordText = dialogView.findViewById(AppResources.Id.login_password_text);
		loginGetCode = dialogView.findViewById(AppResources.Id.login_getcode);
		loginButton = dialogView.findViewById(AppResources.Id.login_btn);
		loginNameImage.setImageDrawable(DrawableHelper.getDrawable(appContext, UiStrings.get("")));
		loginPasswordImage.setImageDrawable(DrawableHelper.getDrawable(appContext, SaveOrderRequest.decode("")));
		loginButton.setImageDrawable(DrawableHelper.getDrawable(appContext, UiStrings.get("")));
		
		loginMessage = dialogView.findViewById(AppResources.Id.login_message);

		accountTitle = dialogView.findViewById(AppResources.Id.account_title);
		accountUsername = dialogView.findViewById(AppResources.Id.account_username);
		accountTime = dialogView.findViewById(AppResources.Id.account_time);
	}

	/**
	 * 刷新登录状态，即：直接显示登录界面，或者显示具体内容
	 */
	private void refreshLoginState() {
		// Each call first restores the logged-in visibility baseline, because the branches below
		// only hide views; without this reset, a view hidden on an earlier call would stay hidden
		// after the state changes.
		loginLayout.setVisibility(View.GONE);
		myAccountLayout.setVisibility(View.VISIBLE);
		exitBtn.setVisibility(View.VISIBLE);
		accountUsername.setVisibility(View.VISIBLE);
		accountTime.setVisibility(View.VISIBLE);

		// PayStatus is built fresh on each call, so the level and end date reflect the current
		// stored state.
		PayStatus payStatus = new PayStatus(appContext, false);
		LoginResponse loginResponse = AccountHelper.getLoginResponse(appContext);
		// A stored response counts only when isAlive returns true; otherwise the panel is treated
		// as logged out.
		if (loginResponse != null && loginResponse.isAlive()) {
			// Removes the login listener the logged-out branch may have set on an earlier call.
			accountTitle.setOnClickListener(null);
			accountUsername.setText(SaveOrderRequest.decode("") + loginResponse.getUsername());
			// Levels -1 to 3 are handled, and any other value keeps the previous title text and
			// color. Only level 2 shows the end date, and level -1 also hides the user name.
			switch (payStatus.getPriceLevel()) {
				case -1:
					accountTitle.setText(UiStrings.get(""));
					accountTitle.setTextColor(Color.parseColor(SaveOrderRequest.decode("")));
					accountUsername.setVisibility(View.GONE);
					accountTime.setVisibility(View.INVISIBLE);
					break;
				case 0:
					accountTitle.setText(UiStrings.get(""));
					accountTitle.setTextColor(Color.parseColor(SaveOrderRequest.decode("")));
					accountTime.setVisibility(View.INVISIBLE);
					break;
				case 1:
					accountTitle.setText(UiStrings.get(""));
					accountTitle.setTextColor(Color.parseColor(SaveOrderRequest.decode("")));
					accountTime.setVisibility(View.INVISIBLE);
					break;
				case 2:
					accountTitle.setText(UiStrings.get(""));
					accountTitle.setTextColor(Color.parseColor(SaveOrderRequest.decode("")));
					accountTime.setText(UiStrings.get("") + payStatus.getEndDateText());
					break;
				case 3:
					accountTitle.setText(SaveOrderRequest.decode(""));
					accountTitle.setTextColor(Color.parseColor(UiStrings.get("")));
					accountTime.setVisibility(View.INVISIBLE);
					break;
			}
		} else {
			// loginLayout stays hidden here; the form appears only when the title is tapped.
			exitBtn.setVisibility(View.INVISIBLE);
			accountUsername.setVisibility(View.INVISIBLE);
			accountTime.setVisibility(View.INVISIBLE);
			accountTitle.setText(SaveOrderRequest.decode(""));
			accountTitle.setTextColor(Color.parseColor((UiStrings.get(""))));
			accountTitle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showLoginForm();
				}
			});
		}
	}

	/**
	 * 按照屏幕大小，设置对话框大小
	 */
	private void adjustDialogHeight() {
		WindowManager wm = (WindowManager) appContext.getSystemService(UiStrings.get(""));
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		// Height is (screen width minus twice paddingDp in pixels) divided by widthRatio. For
		// example, widthPixels 1080 and a dpToPx result of 264 for 88 dp give (1080 - 264) / 0.7 =
		// 1165.7, truncated to 1165 px.
		int height = (int) ((displayMetrics.widthPixels - DensityUtil.dpToPx(appContext, paddingDp * 2)) / widthRatio);
		// Writes into the existing LayoutParams; this takes effect because showDialog calls it
		// before the view is shown.
		accountLayout.getLayoutParams().height = height;
	}

	/**
	 * 检验用户名
	 */
	private boolean validateName(String userName) {
		// The same pattern checks the name field for both the login and the code request, since
		// that field holds the number the code goes to.
		if (matchesPattern(userName)) {
			return true;
		}
		return false;
	}

	/**
	 * 密码验证
	 */
	private boolean validatePassword(String password) {
		return true;
	}

	/**
	 * Compiles the pattern on every call, and matches requires the whole input to fit, not just
	 * part of it. A pattern that fails to compile throws PatternSyntaxException to the caller.
	 */
	public static boolean matchesPattern(String phoneNumber) throws PatternSyntaxException {
		String regExp = SaveOrderRequest.decode("");
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(phoneNumber);
		return m.matches();
	}

	/**
	 * Swaps the account panel for the login form and installs new listeners on both buttons;
	 * calling it again replaces them, because a view keeps only one click listener.
	 */
	public void showLoginForm() {
		loginMessage.setVisibility(View.INVISIBLE);
		loginLayout.setVisibility(View.VISIBLE);
		myAccountLayout.setVisibility(View.GONE);
		
		// 登录
		loginButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Login is refused until codeHandler has reported a sent code.
				if (!codeSent) {
					loginMessage.setVisibility(View.VISIBLE);
					loginMessage.setText(OrderInfoAppUserRequest.decode(""));
					return ;
				}
				String userName = loginNameText.getText().toString();
				String password = loginPasswordText.getText().toString();
				if (!validateName(userName)) {
					loginMessage.setVisibility(View.VISIBLE);
					loginMessage.setText(StringHelper.text(""));
				} else if (!validatePassword(password)) {
					loginMessage.setVisibility(View.VISIBLE);
					loginMessage.setText(OrderInfoAppUserRequest.decode(""));
				} else {
					// Marks the earlier task cancelled before replacing the reference, so the
					// field holds only the newest task.
					if (null != loginTask) {
						loginTask.cancelled = true;
					}
					loginTask = new LoginTask(appContext, loginHandler, false, userName, password);
					loginTask.start();
				}
			}
		});
		
		// 获取验证码
		loginGetCode.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String mobile = loginNameText.getText().toString();
				// 验证输入的手机号格式
				if (!validateName(mobile)) {
					loginMessage.setVisibility(View.VISIBLE);
					loginMessage.setText(CodeErrorMessages.get(""));
				} else {
					if (null != codeTask) {
						codeTask.cancelled = true;
					}
					// The same LoginTask class runs the code request, with the boolean set to true
					// and an empty password, and it reports to codeHandler instead of
					// loginHandler.
					codeTask = new LoginTask(appContext, codeHandler, true, mobile, "");
					codeTask.start();
				}
			}
		});
	}

}
