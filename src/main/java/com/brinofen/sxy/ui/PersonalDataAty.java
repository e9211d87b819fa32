/*
 * Shows the user's profile from values cached in CommonUtils and collects edits from the field
 * editors it opens. onActivityResult checks custom result codes first: 3 to 7 each write one
 * returned string into its TextView, and 8 opens an image picker. Other non-cancelled results
 * continue the avatar flow by request code. A picked image (0) goes to a square crop (2), and the
 * cropped bitmap is saved locally and then uploaded with a signed JSON envelope.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;

import app.task.HttpRequestManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDataAty extends BaseAty {

	// 个人资料布局
	private RelativeLayout headLayout;
	private RelativeLayout nameLayout;
	private RelativeLayout sexLayout;
	private RelativeLayout birthLayout;
	private RelativeLayout jobLayout;
	private RelativeLayout addressLayout;
	private Button saveButton;

	// 对应的文本框
	TextView nameText;
	TextView sexText;
	TextView birthText;
	TextView addressText;
	TextView jobText;
	ImageView headImage;

	/**
	 * Result codes are checked before request codes, so 3 to 8 take their branch whatever request
	 * produced them; standard results such as RESULT_OK (-1) reach the requestCode switch.
	 * Branches 3 to 7 read data without a null check, so those results must carry an Intent.
	 * super.onActivityResult runs after every branch.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 修改名字完成后回参
		if (resultCode == 3) {

			// 将返回的名字设置到名字处
			String name = data.getStringExtra("name");
			nameText.setText(name);
			// 修改性别完成后回参
		} else if (resultCode == 4) {

			// 设置性别
			String sex = data.getStringExtra("sex");
			sexText.setText(sex);

			// 修改生日完成后回参
		} else if (resultCode == 5) {

			// 将返回的生日设置到文本框
			String birth = data.getStringExtra("birth");
			birthText.setText(birth);

			// 修改住址完成后回参
		} else if (resultCode == 6) {

			// 将返回的住址设置到文本框
			String address = data.getStringExtra("add");
			addressText.setText(address);

			// 修改工作完成后回参
		} else if (resultCode == 7) {
			// 将返回的工作设置到文本框
			String work = data.getStringExtra("work");
			jobText.setText(work);

			// 更换头像回参处理
		} else if (resultCode == 8) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// Request code 0 sends the chosen image to the crop step in the switch below.
			startActivityForResult(intent, 0);
		} else if (resultCode != RESULT_CANCELED) {

			switch (requestCode) {

			// 裁剪后返回显示
			case 2:

				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {

						// Because the crop request sets return-data, the cropped 150 by 150 image
						// comes back inline under the data extra.
						Bitmap userPhoto = bundle.getParcelable("data");
						// 将头像保存到本地
						CommonUtils.saveFaceBitmap(userPhoto);

						JSONObject jObject = new JSONObject();
						try {
							String timestamp = CommonUtils.getTimestamp();
							jObject.put("transactionid", timestamp
									+ CommonUtils.randomDigits());
							jObject.put("pushtime", timestamp);
							String key = CommonUtils.operator + timestamp
									+ "ICONF";
							String md5Key = CommonUtils.md5(key);
							jObject.put("key", md5Key);
							jObject.put("channel", "100825");
							jObject.put("sessionid",
									CommonUtils.sessionId);
							jObject.put("operate", CommonUtils.operator);

							Log.d("jsonStrs", "jsonStrs--" + jObject.optString("transactionid"));
						} catch (JSONException e) {
							e.printStackTrace();
						}

						Map<String, String> params = new HashMap<String, String>();
						// The envelope goes as a single form field named requestparams that holds
						// the JSON text.
						params.put("requestparams", jObject.toString());

						// The bitmap is saved before this point, and the upload sends the file at
						// CommonUtils.faceImagePath; the in-memory bitmap goes to the response
						// listener instead.
						File file = new File(CommonUtils.faceImagePath);

						AvatarUploadResponseListener responseListener = new AvatarUploadResponseListener(
								this, userPhoto);

						// The loading dialog is opened only when none exists or the existing one
						// is hidden.
						if (null == CommonUtils.progressDialog
								|| !CommonUtils.progressDialog.isShowing()) {
							CommonUtils
									.showLoading(PersonalDataAty.this);
						}

						HttpRequestManager.getInstance().uploadFile(this,
								"uploadHeadPic.xhtml", params, file,
								"uploadFile", "", responseListener);

					}
				}
				break;

			// 打开本地头像
			case 0:
				// data must be non-null here. Its content URI goes to the crop activity with a 1:1
				// aspect and 150 by 150 output, and the result returns as request code 2.
				Uri uri = data.getData();

				Intent intents = new Intent("com.android.camera.action.CROP");
				intents.setDataAndType(uri, "image/*");
				intents.putExtra("crop", "true");
				intents.putExtra("aspectX", 1);
				intents.putExtra("aspectY", 1);
				intents.putExtra("outputX", 150);
				intents.putExtra("outputY", 150);
				intents.putExtra("return-data", true);
				startActivityForResult(intents, 2);

				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personaldata);

		setTitleWithId(R.string.personaldata);
		setBtnTitleBack();

		// 找到布局控件
		nameText = (TextView) findViewById(R.id.personaldata_name);
		nameLayout = (RelativeLayout) findViewById(R.id.personaldata_name_layout);
		sexLayout = (RelativeLayout) findViewById(R.id.personaldata_sex_layout);
		nameText.setText(CommonUtils.nickname);
		sexText = (TextView) findViewById(R.id.personaldata_sex);
		// CommonUtils.sex holds a code: "1" shows 男, "2" shows 女, and any other value, including
		// null, keeps the layout's own text.
		if ("1".equals(CommonUtils.sex)) {
			sexText.setText("男");
		} else if ("2".equals(CommonUtils.sex)) {
			sexText.setText("女");
		}

		birthText = (TextView) findViewById(R.id.personaldata_birth);
		birthLayout = (RelativeLayout) findViewById(R.id.personaldata_birth_layout);
		addressLayout = (RelativeLayout) findViewById(R.id.personaldata_address_layout);
		jobLayout = (RelativeLayout) findViewById(R.id.personaldata_job_layout);
		birthText.setText(CommonUtils.birthday);

		addressText = (TextView) findViewById(R.id.personaldata_address);
		addressText.setText(CommonUtils.area);

		jobText = (TextView) findViewById(R.id.personaldata_job);
		jobText.setText(CommonUtils.career);

		headLayout = (RelativeLayout) findViewById(R.id.center_rel_pic);

		saveButton = (Button) findViewById(R.id.okmotify);

		// 头像处理
		headLayout.setOnClickListener(new PhotoPickClickListener(this));

		// 姓名处理
		nameLayout.setOnClickListener(new NameEditClickListener(this));

		// 性别处理
		sexLayout.setOnClickListener(new SexEditClickListener(this));

		// 生日处理
		birthLayout.setOnClickListener(new BirthdayEditClickListener(this));

		// 地址处理
		addressLayout.setOnClickListener(new AddressEditClickListener(this));

		// 工作处理
		jobLayout.setOnClickListener(new WorkEditClickListener(this));

		// 保存处理
		saveButton.setOnClickListener(new SaveProfileClickListener(this));

		headImage = (ImageView) findViewById(R.id.center_iv_pic);
		// The cached CommonUtils.avatar bitmap is drawn as the image view's background, not as its
		// image source.
		BitmapDrawable headDrawable = new BitmapDrawable(CommonUtils.avatar);
		headImage.setBackgroundDrawable(headDrawable);
	}
}
