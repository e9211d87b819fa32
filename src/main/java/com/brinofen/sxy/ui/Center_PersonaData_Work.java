package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.brinofen.sxy.R;

public class Center_PersonaData_Work extends BaseAty {
	/** One job name per row, in list order; WorkItemClickListener maps a row back through it. */
	public int[] workNameIds = { R.string.work_it, R.string.work_finance, R.string.work_education,
			R.string.work_medical, R.string.work_government, R.string.work_manufacture,
			R.string.work_service, R.string.work_student, R.string.work_other };

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_center_address);
		setTitleWithId(R.string.center_personaldata_work);
		setBtnTitleBack();

		ListView list_work = (ListView) findViewById(R.id.list_address);
		list_work.setAdapter(new StringResAdapter(this, this, workNameIds));
		list_work.setOnItemClickListener(new WorkItemClickListener(this));
	}
}
