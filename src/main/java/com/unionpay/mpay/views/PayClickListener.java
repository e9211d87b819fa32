/*
 * Handles a pay click. The click is ignored while the panel is busy. Otherwise it ends editing and
 * validates the input, stops with an error if validation or the optional check fails, and else
 * shows progress and submits the validated content.
 */
package com.unionpay.mpay.views;

import android.view.View;

import com.unionpay.mpay.languages.LanguageStrings;
import com.unionpay.mpayui.upview.ActionResult;

final class PayClickListener implements View.OnClickListener {
	final PayPanel	owner;

	PayClickListener(PayPanel payPanel) {
		this.owner = payPanel;
	}

	@Override
	public final void onClick(View v) {
		if(owner.isBusy()) {
			return;
		}
		owner.inputPanel.finishEditing();
		ActionResult result = owner.inputPanel.validate();
		if (!result.isValid()) {
			owner.showError(result.content);

			return;
		}
		if ((owner.optionalCheck != null) && !owner.optionalCheck.isPassed()) {
			owner.showError(LanguageStrings.current.checkFailedTip);

			return;
		}

		owner.progressView.show(LanguageStrings.current.processingTip);
		owner.submit(result.content);
	}
}
