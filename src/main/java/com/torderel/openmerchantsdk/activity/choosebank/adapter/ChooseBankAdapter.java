/*
 * Shows a bank list grouped by an index letter and lets the user narrow it by typing. The
 * constructor builds the working list: it drops names shorter than two characters, gives each bank
 * a group letter ('#' for the fixed common banks, otherwise an upper-case pinyin initial) and
 * sorts the result. getView shows a header only where the group letter changes. The filter works
 * on the list it was created with; each result replaces mFilerList, which getCount, getItem and
 * getView all read, and is also copied into the ArrayAdapter's own storage.
 */
package com.torderel.openmerchantsdk.activity.choosebank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.model.BankModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 银行选择 Adapter
 */

public class ChooseBankAdapter extends ArrayAdapter implements SectionIndexer {
    private static final String TAG = "ChooseBankAdapter";
    private Context mContext;
    /**
     * The rows currently displayed, in sorted order; the filter swaps in a new list rather than
     * editing this one.
     */
    private ArrayList<BankModel> mFilerList;
    private Filter filter;
    /**
     * Holds the caller's unprocessed list; the grouping and filtering shown here read mFilerList
     * instead.
     */
    private ArrayList<BankModel> mOriginalList;

    public ChooseBankAdapter(Context context, List<BankModel> data) {
        super(context, R.layout.item_open_merchant_area);
        this.mContext = context;
        this.mOriginalList = (ArrayList<BankModel>) data;
        mFilerList = (ArrayList<BankModel>) transformTo(data);
    }

    /**
     * Names that must match a bank name exactly to be put in the '#' group ahead of the letter
     * groups.
     */
    private static final String[] BANK_ARR = {"中国银行", "中国农业银行",
            "中国工商银行", "中国建设银行", "交通银行",
            "招商银行", "中信银行", "中国光大银行",
            "兴业银行", "浦发银行", "广发银行",
            "华夏银行", "中国民生银行",
            "平安银行（原深圳发展银行）", "渤海银行", "浙商银行",
            "恒丰银行", "中国邮政储蓄银行"};

    /**
     * Changes the passed models in place (split characters and group letter) and returns a new
     * sorted list holding only the models that were kept.
     */
    private List<BankModel> transformTo(List<BankModel> data) {
        List<BankModel> bankModels = new ArrayList<>();
        for (BankModel model : data) {
            String bankNameSpelling = model.getBankNameSpelling();
            String bankName = model.getBankName();
            // Skips null, empty and one-character names, because both substring calls below need
            // at least two characters.
            if (TextUtils.isEmpty(bankName) || bankName.length() < 2) continue;
            model.setFirstStrName(bankName.substring(0, 1));
            model.setSecondStrName(bankName.substring(1, 2));
            //常用银行归入 # 分组
            if (Arrays.asList(BANK_ARR).contains(bankName)) {
                model.setFirstLetterAtFirstChinese('#');
            } else if ("重".equals(model.getFirstStrName()) || "长".equals(model.getFirstStrName())) {
                model.setFirstLetterAtFirstChinese('C');
            } else {
                //之后直接取汉字的第一个字母，转换成大写
                char c = bankNameSpelling.charAt(0);
                // Only ASCII letters are used; subtracting 32 upper-cases a lower-case letter, for
                // example 'z' (122) becomes 'Z' (90). Any other first character leaves the group
                // letter unchanged.
                if ((c >= 97 && c <= 122) || (c >= 65 && c <= 90)) {
                    if (c >= 97 && c <= 122) {
                        c = (char) (c - 32);
                    }
                    model.setFirstLetterAtFirstChinese(c);
                }
            }
            bankModels.add(model);
        }
        //根据拼音的首字母进行排序
        Collections.sort(bankModels);
        return bankModels;
    }

    private String getBankName(int position) {
        return mFilerList.get(position).getBankName();
    }

    @Override
    public int getCount() {
        return mFilerList.size();
    }

    @Override
    public BankModel getItem(int position) {
        return mFilerList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String bankName = getBankName(position);
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_open_merchant_area, null);
            viewHolder = new ViewHolder();
            viewHolder.catalogTextView = (TextView) convertView.findViewById(R.id.contactitem_catalog);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A header is shown on the first row and wherever the letter differs from the row above;
        // for letters '#','#','C' headers appear on rows 0 and 2 only.
        final char spell = getFirstSpell(position);
        if (position == 0) {
            viewHolder.catalogTextView.setVisibility(View.VISIBLE);
            viewHolder.catalogTextView.setText(String.valueOf(spell));
        } else if (spell == getFirstSpell(position - 1)) {
            viewHolder.catalogTextView.setVisibility(View.GONE);
        } else {
            viewHolder.catalogTextView.setVisibility(View.VISIBLE);
            viewHolder.catalogTextView.setText(String.valueOf(spell));
        }
        viewHolder.nameTextView.setText(bankName);
        return convertView;
    }

    private char getFirstSpell(int position) {
        return mFilerList.get(position).firstLetterAtFirstChinese;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {

        for (int i = 0; i < mFilerList.size(); i++) {
            char spell = getFirstSpell(i);
            if (spell == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Filter getFilter() {

        // Created once, with the list shown at the time of the first call, so every later filter
        // pass searches that same list.
        if (filter == null) {
            filter = new BankNameFilter(mFilerList);
        }
        return filter;
    }

    protected class BankNameFilter extends Filter {

        private ArrayList<BankModel> original;

        BankNameFilter(ArrayList<BankModel> original) {

            this.original = original;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // The input is upper-cased first, so a lower-case letter query is compared against the
            // upper-case group letters; Chinese text is not changed by this.
            String text = constraint.toString().toUpperCase();
            if (text.length() == 0) {
                // An empty query returns a copy of the full list, which undoes any earlier filter.
                ArrayList<BankModel> list = new ArrayList<BankModel>(this.original);
                results.values = list;
                results.count = list.size();
            } else {
                if (text.matches("[a-zA-Z]+")) {//是否全为字母
                    String key = text.toUpperCase();
                    ArrayList<BankModel> list = new ArrayList<BankModel>(this.original);
                    ArrayList<BankModel> newList = new ArrayList<BankModel>();
                    for (BankModel item : list) {
                        char firstSpell = item.firstLetterAtFirstChinese;
                        // Only the first letter of the query is used, so "ZG" and "Z" give the
                        // same rows.
                        if (firstSpell == key.charAt(0)) {
                            newList.add(item);
                        }
                    }
                    results.values = newList;
                    results.count = newList.size();
                } else {
                    ArrayList<BankModel> list = new ArrayList<BankModel>(this.original);
                    int originalLen = list.size();
                    ArrayList<BankModel> newList = new ArrayList<BankModel>();
                    for (int i = 0; i < originalLen; i++) {
                        BankModel item = list.get(i);
                        // Any other query is matched as a substring of the bank name.
                        if (item.getBankName().contains(text)) {
                            newList.add(item);
                        }
                    }
                    results.values = newList;
                    results.count = newList.size();
                }
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            //数据更新
            mFilerList = (ArrayList<BankModel>) results.values;
            //通知更新 Listview
            clear();
            int len = mFilerList.size();
            for (int i = 0; i < len; i++) {
                BankModel item = mFilerList.get(i);
                add(item);
            }
        }
    }

    static class ViewHolder {
        TextView catalogTextView;
        TextView nameTextView;
    }
}
