/*
 * Lists the user's current services with name, payment method and action button. It shows either
 * an open date or a validity range with a day countdown, depending on whether an end time is
 * present. Taps on the action button go to the hosting screen through the child-click mechanism.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentServiceListBean;

public class ServiceCurrentAdapter extends BaseQuickAdapter<CurrentServiceListBean.DataBean, BaseViewHolder> {

    public ServiceCurrentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CurrentServiceListBean.DataBean service) {

        holder.setText(R.id.tv_name, service.getService_name());
        // The payment type is prefixed with a full-width colon before it is formatted into the
        // resource string.
        holder.setText(R.id.tv_pay_way,mContext.getString(R.string.payment_methods,"："+service.getPay_type()));
        holder.setText(R.id.tv_sure,service.getButton_text());

        // Only an exact empty end time counts as open-ended. In that case the countdown row is
        // hidden and only the start date is shown.
        if("".equals(service.getEnd_time())){

            holder.getView(R.id.ll_last_time).setVisibility(View.GONE);
            holder.setText(R.id.tv_time,mContext.getString(R.string.open_date,"："+service.getStart_time().replace("-",".")));

        }else {

            holder.getView(R.id.ll_last_time).setVisibility(View.VISIBLE);
            // Each '-' inside the dates becomes '.', and the two dates are then joined with a '-'.
            holder.setText(R.id.tv_time,mContext.getString(R.string.validity_period,"："+service.getStart_time().replace("-",".")+"-"+service.getEnd_time().replace("-",".")));
            holder.setText(R.id.tv_last_time,mContext.getString(R.string.day,""+service.getCount_down()));

        }

        holder.addOnClickListener(R.id.tv_sure);

    }

}
