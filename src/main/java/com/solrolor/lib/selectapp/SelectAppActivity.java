/*
 * Lets the user pick an app and then launches it. loadAppList builds the list from two sources:
 * every record from InstalledAppRepo first, then each non-system package on the device that is not
 * already listed. The adapter shows that same list, and a row tap indexes into it by position.
 * Confirming the dialog opens the chosen package through AppOpener, finishes this screen and
 * starts one more intent.
 */
package com.solrolor.lib.selectapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.multiboxing.lib.utils.ParcelEx;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppListAdapter;
import unnamed.AppHolder;
import unnamed.AppItem;
import unnamed.AppOpener;
import unnamed.AppRecord;
import unnamed.AppResources;
import unnamed.BigEyeKeys;
import unnamed.CancelTexts;
import unnamed.ConfirmTexts;
import unnamed.InstalledAppRepo;
import unnamed.IntentActions;
import unnamed.ItemClickListener;
import unnamed.PackageInfoProvider;

public class SelectAppActivity extends Activity {

    /**
     * The adapter receives this same list and click positions index into it, so the two must stay
     * in the same order.
     */
    private List<AppItem> apps;
    private ListView appList;
    private AppListAdapter appAdapter;
	/**
	 * Set in onCreate from the launching intent; false when the extra is absent.
	 */
	boolean fromSetup = false;

	/**
	 * find app item in apps list by package name
	 * @param apps all apps
	 * @param packageName app package
	 * @return null or the app
	 */
	public static AppItem findAppByPackage(List<AppItem> apps, String packageName) {
		// Linear scan with case-sensitive equals, returning the first match. loadAppList runs it
		// once per device package, so with 50 listed apps and 200 packages it makes up to 10,000
		// comparisons.
		for (AppItem app : apps) {
			if (app.getPackageName().equals(packageName)) {
				return app;
			}
		}
		return null;
	}

   
	/**
	 * Calling finish does not return from the method, so the second intent is still started after
	 * the chosen app is opened.
	 */
	private void finishWithPackage(String packageName) {
		AppOpener.openApp(this, packageName);
		this.finish();

		Intent intent = new Intent();
		intent.setAction(IntentActions.getString(""));
		intent.addCategory(ParcelEx.getText(""));
		startActivity(intent);
	}
	
	/**
	 * Order matters here: repo records go in first, so a package that is both recorded and
	 * installed appears once, with the label from PackageInfoProvider. Repo records are not
	 * filtered by the system flag; only device packages are.
	 */
	private List<AppItem> loadAppList() {
		List<AppItem> apps = new ArrayList<AppItem>();

		PackageManager pm = AppHolder.getInstance().getContext().getPackageManager();
		// Flags 0 request plain PackageInfo, which still carries applicationInfo for the flag and
		// label checks below.
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		List<AppRecord> records = InstalledAppRepo.getInstance().getRecords(0);
		for (AppRecord record : records) {
                    // Labels for recorded apps come from this lookup, not from the device package
                    // list above.
                    PackageInfo recordInfo = PackageInfoProvider.getInstance()
                                    .getPackageInfo(record.packageName, 0, 0);
			AppItem app = new AppItem();
			app.setPackageName(record.packageName);
			app.setIcon(BigEyeKeys.loadIcon(AppHolder.getInstance().getContext()
				.getPackageManager(), record.packageName));
			String label = recordInfo.applicationInfo.loadLabel(
				AppHolder.getInstance().getPackageManager()).toString();
			app.setLabel(label);
			apps.add(app);
		}
		for (PackageInfo packageInfo : packages) {
			// Bitmask test: any package with FLAG_SYSTEM set is dropped, even if it is
			// user-visible.
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				// ignore system app
				continue;
			}
			String packageName = packageInfo.packageName;
			if (findAppByPackage(apps, packageName) != null) {
				// already in list
				continue;
			}
			AppItem app = new AppItem();
			app.setPackageName(packageName);
			app.setIcon(BigEyeKeys.loadIcon(AppHolder.getInstance().getContext()
					.getPackageManager(), packageName));
			String label = packageInfo.applicationInfo.loadLabel(
					AppHolder.getInstance().getPackageManager()).toString();
			app.setLabel(label);
			apps.add(app);
		}

		return apps;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(AppResources.Layout.activity_selectapp);
		fromSetup = getIntent().getBooleanExtra(ParcelEx.getText(""), false);
		
		ImageView payback2 = findViewById(AppResources.Id.payback2);
		payback2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Every icon and label is loaded here, on the UI thread, before the list is shown.
		apps = loadAppList();
		appList = findViewById(AppResources.Id.listApps);
		appAdapter = new AppListAdapter(this, apps);

		appList.setAdapter(appAdapter);
		appAdapter.setItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				AppItem app = apps.get(position);
				if (app != null) {
					final String packageName = app.getPackageName();
					// Rows with a null or empty package name open no dialog.
					if (packageName != null && !packageName.isEmpty()) {
                        new AlertDialog.Builder(SelectAppActivity.this)
                                .setTitle(ConfirmTexts.getText(""))
                                .setMessage(CancelTexts.getText(""))
                                .setPositiveButton(ConfirmTexts.getText(""),
                                        new android.content.DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // The dialog is dismissed before finishWithPackage
                                                // finishes the activity.
                                                finishWithPackage(packageName);
                                            }
                                        })
                                .setNegativeButton(CancelTexts.getText(""),
                                        new android.content.DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                .show();
					}
				}
			}
		});
	}
}
