/*
 * Renders one row per sub model group, each with a sub model picker and a serial number field, and
 * mirrors each row's values into numbered static fields of AppConstants. setData sets the row
 * count and the dropdown choices, and keeps selectedItemNos the same length as the row count.
 * setSubModelData supplies saved sub models that bindRow consumes as it binds rows, so only rows
 * bound after that call can be prefilled. Rows 0 to 4 each run the same steps: labels, dropdown,
 * prefill, a fresh serial TextWatcher, and an editor action that calls OnEditorDoneListener only
 * on the last row.
 */
package com.evnevo.shunhing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.model.ModelNoList;
import com.evnevo.shunhing.model.SubModelNoList;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.DialogUtils;
import com.evnevo.shunhing.util.ScreenUtils;
import com.rey.material.app.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class SubModelNoAdapter extends RecyclerView.Adapter<SubModelNoAdapter.SubModelNoViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Only its size is read here; it sets the row count and decides which row is last.
     */
    private List<List<String>> subModelGroups = new ArrayList<>();
    /**
     * Labels offered in the picker; the index chosen in this list is what selectionListener
     * receives.
     */
    private List<String> dropDownItems = new ArrayList<>();
    private ItemClickListener selectionListener;
    /**
     * Saved sub models for prefill. bindRow removes each entry it uses, so one entry fills at most
     * one row.
     */
    private List<SubModelNoList> subModelNos = new ArrayList<>();
    /**
     * Known model numbers; a saved sub model is used only if its sub model id equals one of these
     * ids.
     */
    private List<ModelNoList> modelNoList = new ArrayList<>();
    private List<ModelNoList> cachedModelNoList = new ArrayList<>();
    /**
     * Picker text per row, indexed by position. bindRow and setupDropDown write to it by position,
     * which needs it to be at least as long as the row count; setData keeps it that way.
     */
    private List<String> selectedItemNos = new ArrayList<>();
    /**
     * Called when IME_ACTION_NEXT is pressed in the last row's serial field; may be null.
     */
    private OnEditorDoneListener doneListener;

    @Override
    public void onBindViewHolder(SubModelNoViewHolder holder, final int position) {
        bindRow(holder, position);
    }

    @Override
    public SubModelNoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public SubModelNoAdapter(Context context, ItemClickListener selectionListener, OnEditorDoneListener doneListener) {
        this.context = context;
        // The inflater is tied to the given context, which also supplies the strings, system
        // services and dialogs used below.
        this.inflater = LayoutInflater.from(this.context);
        this.selectionListener = selectionListener;
        this.doneListener = doneListener;
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    public SubModelNoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.sub_model_no_item, parent, false);
        return new SubModelNoViewHolder(view);
    }

    /**
     * Positions 0 to 4 each own a fixed pair of AppConstants fields. Position 0 uses
     * subModelNoId1 and subModelSerialNo1, 1 uses subModelNoId2 and subModelSerialNo2, and 2
     * uses subModelNoId3 and subModelSerialNo3. Position 3 uses subModelNoId4 and subModelSerialNo4, and
     * 4 uses subModelNoId5 and subModelSerialNo5. A position of 5 or more matches no branch and binds
     * nothing.
     */
    public void bindRow(SubModelNoViewHolder holder, final int position) {

        //========================
        // Warranty Registration
        //========================

        if (position == 0) {
            holder.categoryText.setText(context.getResources().getString(R.string.warranty_product_sub_model_no1));
            holder.serialNoLabel.setText(context.getResources().getString(R.string.warranty_product_serial_no1));

            // The red asterisk is HTML font markup; Html.fromHtml turns it into a styled span that
            // replaces the plain label set just above.
            String subModelName = context.getResources().getString(R.string.warranty_product_sub_model_no1) + "<font color='#FF0000'>*</font>";
            holder.categoryText.setText(Html.fromHtml(subModelName));
            // A value of -1 means no sub model is chosen for this row. Clearing the text removes
            // what a recycled holder showed for another row; setupDropDown may then set it again
            // from selectedItemNos.
            if (AppConstants.subModelNoId1 == -1) {
                holder.subModelText.setText("");
            }
            setupDropDown(holder, position);

            // Prefill this row from the first saved sub model whose id matches a known model number
            if ((AppConstants.isLoggedIn || AppConstants.isRememberMe || AppConstants.isNotificationEnabled) && subModelNos.size() > 0) {
                boolean found = false;
                // Saved entries are scanned in order, and the found flag stops any later match.
                // Example: saved ids [7, 9] and known ids [9] give no match at t = 0, a match at t
                // = 1, and the row gets id 9, leaving [7].
                for (int t = 0; t < subModelNos.size(); t++) {
                    for (int i = 0; i < modelNoList.size(); i++) {
                        if (modelNoList.get(i).getId() == subModelNos.get(t).getSubModelNoId() && !found) {
                            AppConstants.subModelNoId1 = modelNoList.get(i).getId();
                            holder.subModelText.setText(modelNoList.get(i).getItemNo());
                            // Stores the item number so that setupDropDown shows it again when
                            // this row is rebound.
                            selectedItemNos.set(position, modelNoList.get(i).getItemNo());
                            holder.serialEditText.setText(subModelNos.get(t).getSerialNo());
                            AppConstants.subModelSerialNo1 = subModelNos.get(t).getSerialNo();
                            // Consuming the entry means the next row bound takes the next matching
                            // entry, and a rebind of this row does not reuse it.
                            subModelNos.remove(t);
                            found = true;
                            break;
                        }
                    }
                }
            }

            // Holders are recycled, so the watcher that an earlier bind stored in the tag is
            // detached first. Otherwise it would keep writing into another row's field, and the
            // setText below would trigger it.
            if (holder.serialEditText.getTag() instanceof TextWatcher) {
                holder.serialEditText.removeTextChangedListener((TextWatcher) holder.serialEditText.getTag());
            }

            if (position == 0) {
                // The stored serial is restored before the new watcher is attached, so restoring
                // the text does not fire a write back.
                holder.serialEditText.setText(AppConstants.subModelSerialNo1);
            }

            TextWatcher textWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit stores the trimmed text, so AppConstants.subModelSerialNo1 always
                    // mirrors this field.
                    AppConstants.subModelSerialNo1 = s.toString().trim();
                    Log.v("WarrantyRegistrationPro", "afterTextChanged==1:" + s.toString().trim());
                }
            };
            holder.serialEditText.addTextChangedListener(textWatcher);
            // The tag holds the watcher so the next bind of this holder can find and detach it.
            holder.serialEditText.setTag(textWatcher);

            // The last row is found from the group count: with 3 groups, row 2 gets the done
            // action and rows 0 and 1 do not.
            if (position == subModelGroups.size() - 1) {
                // last position
                holder.serialEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the next action is handled. Returning true consumes it, so the
                        // keyboard's default move to the next field is replaced by the done
                        // callback.
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            if (doneListener != null) {
                                doneListener.onDone();
                            }
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                // A listener is always set, so a recycled holder cannot keep the done action from
                // an earlier last-row bind. Returning false lets the default handling move focus.
                holder.serialEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        return false;
                    }
                });
            }
        } else if (position == 1) {
            String subModelName = context.getResources().getString(R.string.warranty_product_sub_model_no2)
                    + "<font color='#FF0000'>*</font>";
            // The red asterisk marks row 1 as required, as in row 0.
            holder.categoryText.setText(Html.fromHtml(subModelName));

            holder.serialNoLabel.setText(context.getResources().getString(R.string.warranty_product_serial_no2));

            // Same steps as row 0, with subModelNoId2 and subModelSerialNo2 as this row's
            // fields.
            if (AppConstants.subModelNoId2 == -1) {
                holder.subModelText.setText("");
            }
            // This runs before the prefill below, so a prefill match overwrites the text that
            // setupDropDown restored.
            setupDropDown(holder, position);

            // Prefill this row from the first saved sub model whose id matches a known model number
            if ((AppConstants.isLoggedIn || AppConstants.isRememberMe || AppConstants.isNotificationEnabled) && subModelNos.size() > 0) {
                boolean found = false;
                // Rows are usually bound in order, so this row takes the first saved entry that is
                // still left after row 0 consumed its match.
                for (int t = 0; t < subModelNos.size(); t++) {
                    for (int i = 0; i < modelNoList.size(); i++) {
                        if (modelNoList.get(i).getId() == subModelNos.get(t).getSubModelNoId() && !found) {
                            AppConstants.subModelNoId2 = modelNoList.get(i).getId();
                            holder.subModelText.setText(modelNoList.get(i).getItemNo());
                            selectedItemNos.set(position, modelNoList.get(i).getItemNo());
                            holder.serialEditText.setText(subModelNos.get(t).getSerialNo());
                            AppConstants.subModelSerialNo2 = subModelNos.get(t).getSerialNo();
                            // Removing the entry inside the loop is only done together with a
                            // break, and the found flag then blocks any later match.
                            subModelNos.remove(t);
                            found = true;
                            break;
                        }
                    }
                }
            }

            // Detaches the watcher from an earlier bind of this recycled holder, as in row 0.
            if (holder.serialEditText.getTag() instanceof TextWatcher) {
                holder.serialEditText.removeTextChangedListener((TextWatcher) holder.serialEditText.getTag());
            }

            if (position == 1) {
                holder.serialEditText.setText(AppConstants.subModelSerialNo2);
            }

            TextWatcher textWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps AppConstants.subModelSerialNo2 in step with the field on every edit.
                    AppConstants.subModelSerialNo2 = s.toString().trim();
                    Log.v("WarrantyRegistrationPro", "afterTextChanged==2:" + s.toString().trim());
                }
            };
            holder.serialEditText.addTextChangedListener(textWatcher);
            holder.serialEditText.setTag(textWatcher);

            // With exactly 2 groups this row is last and gets the done action.
            if (position == subModelGroups.size() - 1) {
                // last position
                holder.serialEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            if (doneListener != null) {
                                doneListener.onDone();
                            }
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                holder.serialEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        return false;
                    }
                });
            }
        } else if (position == 2) {
            String subModelName = context.getResources().getString(R.string.warranty_product_sub_model_no3)
                    + "<font color='#FF0000'>*</font>";
            holder.categoryText.setText(Html.fromHtml(subModelName));

            holder.serialNoLabel.setText(context.getResources().getString(R.string.warranty_product_serial_no3));

            // Same steps as row 0, with subModelNoId3 and subModelSerialNo3 as this row's fields.
            if (AppConstants.subModelNoId3 == -1) {
                holder.subModelText.setText("");
            }

            // Restores any text this row held before the holder was recycled.
            setupDropDown(holder, position);

            // Prefill this row from the first saved sub model whose id matches a known model number
            if ((AppConstants.isLoggedIn || AppConstants.isRememberMe || AppConstants.isNotificationEnabled) && subModelNos.size() > 0) {
                boolean found = false;
                for (int t = 0; t < subModelNos.size(); t++) {
                    for (int i = 0; i < modelNoList.size(); i++) {
                        if (modelNoList.get(i).getId() == subModelNos.get(t).getSubModelNoId() && !found) {
                            AppConstants.subModelNoId3 = modelNoList.get(i).getId();
                            holder.subModelText.setText(modelNoList.get(i).getItemNo());
                            // Writing to selectedItemNos at index 2 needs at least 3 entries
                            // there, which setData provides when there are 3 or more groups.
                            selectedItemNos.set(position, modelNoList.get(i).getItemNo());
                            holder.serialEditText.setText(subModelNos.get(t).getSerialNo());
                            AppConstants.subModelSerialNo3 = subModelNos.get(t).getSerialNo();
                            subModelNos.remove(t);
                            found = true;
                            break;
                        }
                    }
                }
            }

            // Detaches the earlier watcher before the restore below, so restoring this row's
            // serial cannot write into another row's field.
            if (holder.serialEditText.getTag() instanceof TextWatcher) {
                holder.serialEditText.removeTextChangedListener((TextWatcher) holder.serialEditText.getTag());
            }

            if (position == 2) {
                holder.serialEditText.setText(AppConstants.subModelSerialNo3);
            }

            TextWatcher textWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps AppConstants.subModelSerialNo3 in step with the field on every edit.
                    AppConstants.subModelSerialNo3 = s.toString().trim();
                    Log.v("WarrantyRegistrationPro", "afterTextChanged==3:" + s.toString().trim());
                }
            };
            holder.serialEditText.addTextChangedListener(textWatcher);
            holder.serialEditText.setTag(textWatcher);

            // With exactly 3 groups this row is last and calls doneListener on next.
            if (position == subModelGroups.size() - 1) {
                // last position
                holder.serialEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            if (doneListener != null) {
                                doneListener.onDone();
                            }
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                holder.serialEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        return false;
                    }
                });
            }

        } else if (position == 3) {
            String subModelName = context.getResources().getString(R.string.warranty_product_sub_model_no4)
                    + "<font color='#FF0000'>*</font>";
            holder.categoryText.setText(Html.fromHtml(subModelName));

            holder.serialNoLabel.setText(context.getResources().getString(R.string.warranty_product_serial_no4));
            // Same steps as row 0, with subModelNoId4 and subModelSerialNo4 as this row's fields.
            if (AppConstants.subModelNoId4 == -1) {
                holder.subModelText.setText("");
            }

            // Restores any text this row held before the holder was recycled.
            setupDropDown(holder, position);

            // Prefill this row from the first saved sub model whose id matches a known model number
            if ((AppConstants.isLoggedIn || AppConstants.isRememberMe || AppConstants.isNotificationEnabled) && subModelNos.size() > 0) {
                boolean found = false;
                for (int t = 0; t < subModelNos.size(); t++) {
                    for (int i = 0; i < modelNoList.size(); i++) {
                        if (modelNoList.get(i).getId() == subModelNos.get(t).getSubModelNoId() && !found) {
                            AppConstants.subModelNoId4 = modelNoList.get(i).getId();
                            holder.subModelText.setText(modelNoList.get(i).getItemNo());
                            selectedItemNos.set(position, modelNoList.get(i).getItemNo());
                            holder.serialEditText.setText(subModelNos.get(t).getSerialNo());
                            AppConstants.subModelSerialNo4 = subModelNos.get(t).getSerialNo();
                            // Consumes the matched saved entry so a later row cannot take it
                            // again.
                            subModelNos.remove(t);
                            found = true;
                            break;
                        }
                    }
                }
            }

            // Detaches the earlier watcher, as in the other rows.
            if (holder.serialEditText.getTag() instanceof TextWatcher) {
                holder.serialEditText.removeTextChangedListener((TextWatcher) holder.serialEditText.getTag());
            }

            if (position == 3) {
                holder.serialEditText.setText(AppConstants.subModelSerialNo4);
            }

            TextWatcher textWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps AppConstants.subModelSerialNo4 in step with the field on every edit.
                    AppConstants.subModelSerialNo4 = s.toString().trim();
                    Log.v("WarrantyRegistrationPro", "afterTextChanged==4:" + s.toString().trim());
                }
            };
            holder.serialEditText.addTextChangedListener(textWatcher);
            holder.serialEditText.setTag(textWatcher);

            // With exactly 4 groups this row is last.
            if (position == subModelGroups.size() - 1) {
                // last position
                holder.serialEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            if (doneListener != null) {
                                doneListener.onDone();
                            }
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                holder.serialEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        return false;
                    }
                });
            }

        } else if (position == 4) {
            String subModelName = context.getResources().getString(R.string.warranty_product_sub_model_no5)
                    + "<font color='#FF0000'>*</font>";
            holder.categoryText.setText(Html.fromHtml(subModelName));

            holder.serialNoLabel.setText(context.getResources().getString(R.string.warranty_product_serial_no5));

            // Same steps as row 0, with subModelNoId5 and subModelSerialNo5 as this row's fields.
            if (AppConstants.subModelNoId5 == -1) {
                holder.subModelText.setText("");
            }

            // Restores any text this row held before the holder was recycled.
            setupDropDown(holder, position);

            // Prefill this row from the first saved sub model whose id matches a known model number
            if ((AppConstants.isLoggedIn || AppConstants.isRememberMe || AppConstants.isNotificationEnabled) && subModelNos.size() > 0) {
                boolean found = false;
                for (int t = 0; t < subModelNos.size(); t++) {
                    for (int i = 0; i < modelNoList.size(); i++) {
                        if (modelNoList.get(i).getId() == subModelNos.get(t).getSubModelNoId() && !found) {
                            AppConstants.subModelNoId5 = modelNoList.get(i).getId();
                            holder.subModelText.setText(modelNoList.get(i).getItemNo());
                            selectedItemNos.set(position, modelNoList.get(i).getItemNo());
                            holder.serialEditText.setText(subModelNos.get(t).getSerialNo());
                            AppConstants.subModelSerialNo5 = subModelNos.get(t).getSerialNo();
                            // Consumes the matched saved entry; with five rows bound, up to five
                            // saved entries can be used in turn.
                            subModelNos.remove(t);
                            found = true;
                            break;
                        }
                    }
                }
            }

            // Detaches the earlier watcher, as in the other rows.
            if (holder.serialEditText.getTag() instanceof TextWatcher) {
                holder.serialEditText.removeTextChangedListener((TextWatcher) holder.serialEditText.getTag());
            }

            if (position == 4) {
                holder.serialEditText.setText(AppConstants.subModelSerialNo5);
            }

            TextWatcher textWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps AppConstants.subModelSerialNo5 in step with the field on every edit.
                    AppConstants.subModelSerialNo5 = s.toString().trim();
                    Log.v("WarrantyRegistrationPro", "afterTextChanged==5:" + s.toString().trim());
                }
            };
            holder.serialEditText.addTextChangedListener(textWatcher);
            holder.serialEditText.setTag(textWatcher);

            // With exactly 5 groups this row is last.
            if (position == subModelGroups.size() - 1) {
                // last position
                holder.serialEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            if (doneListener != null) {
                                doneListener.onDone();
                            }
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                holder.serialEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Restores the row's stored picker text and makes a tap open a bottom sheet list of
     * dropDownItems. A pick updates the row's text, selectedItemNos,
     * AppConstants.selectedSubModelSlot and selectionListener, then closes the sheet.
     */
    private void setupDropDown(final SubModelNoViewHolder holder, final int position) {

        // The bounds check lets a row bind even if selectedItemNos is shorter than the row count.
        if (position < selectedItemNos.size()) {
            holder.subModelText.setText(selectedItemNos.get(position));
        }

        // A new list adapter is built on each bind, over whatever dropDownItems list setData
        // stored last.
        final DropDownListAdapter adapter = new DropDownListAdapter(dropDownItems);

        holder.subModelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // When the input method is active, the keyboard is hidden and the click's thread
                // waits 500 ms before the sheet opens.
                if (inputMethodManager.isActive()) {
                    CommonUtils.hideKeyboard(view, context);
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                }
                // The sheet is one third of the screen height tall; the remaining arguments are
                // passed to DialogUtils as they are.
                final BottomSheetDialog dialog = DialogUtils.showBottomListDialog(context, adapter, context.getString(R.string.service_appointment_select_submodel),
                        ScreenUtils.getScreenHeight(context) / 3, false, 0);
                dialog.show();
                // The item listener is set on each tap and replaces the previous one, so a pick
                // always refers to the row that was tapped last and to its dialog.
                adapter.setItemClickListener(new DropDownListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int ind) {
                        // The slot number is 1-based: a pick in row 0 sets it to 1, and a pick in
                        // row 4 sets it to 5.
                        AppConstants.selectedSubModelSlot = position + 1;
                        holder.subModelText.setText(dropDownItems.get(ind));
                        if (position < selectedItemNos.size()) {
                            selectedItemNos.set(position, dropDownItems.get(ind));
                        }
                        if (selectionListener != null) {
                            // The listener receives the index into dropDownItems, not the row
                            // position; the row is known only through selectedSubModelSlot.
                            selectionListener.onItemClick(ind);
                        }
                        Log.d("WarrantyRegistrationPro", "onItemSelected==" + position);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Replaces the row data and resizes selectedItemNos to match the new group count. Rows that
     * are kept keep their picked text, and new rows start blank.
     */
    public void setData(List<List<String>> subModelNoList, List<String> dropDownItems, List<ModelNoList> cachedModelNoList) {
        this.dropDownItems = dropDownItems;
        this.subModelGroups = subModelNoList;
        this.cachedModelNoList = cachedModelNoList;

        // An empty group list drops every stored selection.
        if (this.subModelGroups.size() == 0) {
            selectedItemNos = new ArrayList<>();
        }

        // Example: 2 stored selections and 4 groups give newSpaceCount 2, so two blanks are
        // appended. 4 stored and 2 groups give -2, so the last two are removed.
        int newSpaceCount = subModelGroups.size() - selectedItemNos.size();
        if (newSpaceCount >= 1) {
            for (int i = 0; i < newSpaceCount; i++) {
                selectedItemNos.add("");
            }
        }

        if (newSpaceCount < 0) {
            for (int i = 0; i < Math.abs(newSpaceCount); i++) {
                // Removing from the end keeps each remaining entry at the same index as its row.
                selectedItemNos.remove(selectedItemNos.size() - 1);
            }

            // On shrink, clears the AppConstants pair of the row whose index equals the new size.
            // E.g. going from 3 groups to 2 clears subModelNoId3 and subModelSerialNo3, the fields of
            // row 2. Row 0's fields are never reset here.
            switch (subModelGroups.size()) {
                case 1:
                    AppConstants.subModelNoId2 = -1;
                    AppConstants.subModelSerialNo2 = "";
                    break;
                case 2:
                    AppConstants.subModelNoId3 = -1;
                    AppConstants.subModelSerialNo3 = "";
                    break;
                case 3:
                    AppConstants.subModelNoId4 = -1;
                    AppConstants.subModelSerialNo4 = "";
                    break;
                case 4:
                    AppConstants.subModelNoId5 = -1;
                    AppConstants.subModelSerialNo5 = "";
                    break;
            }
        }

        // Rebinds every row, so labels, restored text and the last-row done action follow the new
        // count.
        notifyDataSetChanged();
    }

    /**
     * Stores the lists as given and does not refresh the view, so they take effect at the next
     * bind. Because bindRow removes matched entries from subModelNos, the caller's list object
     * shrinks too.
     */
    public void setSubModelData(List<ModelNoList> modelNoList, List<SubModelNoList> subModelNos) {
        this.subModelNos = subModelNos;
        this.modelNoList = modelNoList;
    }

    @Override
    public int getItemCount() {
        // A count of zero or more comes out as the group count itself.
        return subModelGroups.size() > 0 ? subModelGroups.size() : 0;
    }

    public class SubModelNoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Label for the sub model picker, shown with a red asterisk.
         */
        private TextView categoryText;
        /**
         * Clickable text that shows the chosen item number and opens the picker.
         */
        private TextView subModelText;
        private TextView serialNoLabel;
        /**
         * Serial number field; its tag holds the TextWatcher added at the last bind.
         */
        private SEditText serialEditText;

        public SubModelNoViewHolder(View itemView) {
            super(itemView);
            categoryText = itemView.findViewById(R.id.tv_category);
            subModelText = itemView.findViewById(R.id.tvSubModel);
            serialNoLabel = itemView.findViewById(R.id.tv_serial_no);
            serialEditText = itemView.findViewById(R.id.et_serial_no);
        }
    }

    /**
     * Called when the "next" action is pressed on the last serial number field.
     */
    public interface OnEditorDoneListener {

        /**
         * Called with no arguments; the values are in the AppConstants fields that the rows keep
         * updated.
         */
        void onDone();
    }
}
