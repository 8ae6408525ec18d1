/*
 * Fills the label, modify-button and value TextViews of one AccountFragment.IncludedModifyLayout
 * from the root of one included row. AccountFragment binds one holder per row, so lookups are
 * scoped to that row's children even though every row reuses the same ids. unbind nulls the three
 * fields and the target, so calling it a second time throws IllegalStateException.
 */
package com.fentero.mybike.view.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentero.mybike.R;

public class AccountFragment$IncludedModifyLayout_ViewBinding implements Unbinder {
    private AccountFragment.IncludedModifyLayout target;

    public AccountFragment$IncludedModifyLayout_ViewBinding(AccountFragment.IncludedModifyLayout target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent under this row or the view is not a TextView.
        target.accountGroupLab = Utils.findRequiredViewAsType(source, R.id.modify_group_lab, "field 'accountGroupLab'", TextView.class);
        target.accountGroupModifyBtn = Utils.findRequiredViewAsType(source, R.id.modify_group_btn, "field 'accountGroupModifyBtn'", TextView.class);
        target.accountGroupValue = Utils.findRequiredViewAsType(source, R.id.modify_group_value, "field 'accountGroupValue'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountFragment.IncludedModifyLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes any repeated unbind hit the exception
        // above.
        this.target = null;

        target.accountGroupLab = null;
        target.accountGroupModifyBtn = null;
        target.accountGroupValue = null;
    }
}
