/*
 * Shows sub-model entries, each row giving a model number, serial number and equipment number
 * beside their title labels. Style settings held in fields (text size in sp, title colour, bold
 * titles) are applied on every bind, so a change affects only rows bound after it. No click
 * handling is attached.
 */
package com.evnevo.shunhing.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.model.SubModelNoList;

import java.util.List;

public class SubModelAdapter extends BaseQuickAdapter {

    /**
     * Size in sp applied to all six text views. It stays 14 unless setTextSize changes it.
     */
    private int textSize = 14;
    // -999 means no custom title colour
    private int textColor = -999;
    private boolean boldTitle = true;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        SubModelNoList subModelNo = (SubModelNoList) item;
        bindView(helper, subModelNo);
    }

    public SubModelAdapter(List data) {
        super(R.layout.item_warranty_detail_sub_mobel, data);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setBoldTitle(boolean boldTitle) {
        this.boldTitle = boldTitle;
    }

    /**
     * Takes a whole number of sp, so for example 16 makes every title and value 16sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    protected void bindView(BaseViewHolder helper, SubModelNoList data) {
        final TextView tvSubModelTitle = helper.getView(R.id.tvSubModelTitle);
        final TextView tvSubModelValue = helper.getView(R.id.tvSubModelValue);
        final TextView tvSubSerialTitle = helper.getView(R.id.tvSubSerialTitle);
        final TextView tvSubSerialValue = helper.getView(R.id.tvSubSerialValue);
        final TextView tvSubEquipmentTitle = helper.getView(R.id.tvSubEquipmentTitle);
        final TextView tvSubEquipmentValue = helper.getView(R.id.tvSubEquipmentValue);

        // change text style and text size
        tvSubModelTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tvSubModelValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tvSubSerialTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tvSubSerialValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tvSubEquipmentTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tvSubEquipmentValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // Only the three titles change colour, and the value views keep their layout colour. When
        // textColor is -999 no colour call is made, so a recycled row keeps whatever title colour
        // it already had.
        if (textColor != -999) {
            tvSubModelTitle.setTextColor(textColor);
            tvSubSerialTitle.setTextColor(textColor);
            tvSubEquipmentTitle.setTextColor(textColor);
        }
        // Both branches set a typeface, so a recycled row never keeps the previous style.
        if (boldTitle) {
            tvSubModelTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvSubSerialTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvSubEquipmentTitle.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvSubModelTitle.setTypeface(Typeface.DEFAULT);
            tvSubSerialTitle.setTypeface(Typeface.DEFAULT);
            tvSubEquipmentTitle.setTypeface(Typeface.DEFAULT);
        }

        // Values are shown as returned, and TextView shows a null value as empty text.
        tvSubModelValue.setText(data.getSubModelNoValue());
        tvSubSerialValue.setText(data.getSerialNo());
        // The equipment title is set from a string resource on every bind, while the model and
        // serial titles keep the text from the layout.
        tvSubEquipmentTitle.setText(R.string.warranty_detail_sub_equipment_no);
        tvSubEquipmentValue.setText(data.getSubEquipmentNo());
    }
}
