/*
 * Lists BankModel entries in sorted order with a letter header over each group, and filters them
 * by letter or by name. The constructor keeps the given list in banks and a sorted copy in
 * displayedBanks; getCount, getItem and getView all read displayedBanks. sortBanks assigns each
 * bank its header letter before sorting. The filter is created once, over the sorted list. Its
 * results replace displayedBanks and are also copied into ArrayAdapter's own storage through clear
 * and add.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.torderel.platform.R;
import com.torderel.platform.model.BankModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BankAdapter3 extends ArrayAdapter implements SectionIndexer {
    private Context context;
    private Filter filter;
    protected ArrayList<BankModel> displayedBanks;
    protected ArrayList<BankModel> banks;
    protected char lastLetter;

    public BankAdapter3(Context context, List<BankModel> banks) {
        super(context, R.layout.item_area);
        this.context = context;
        // The argument must really be an ArrayList, or this cast throws ClassCastException.
        this.banks = (ArrayList<BankModel>) banks;
        this.displayedBanks = (ArrayList<BankModel>) sortBanks(banks);
    }

    /**
     * Returns a new sorted list; banks whose name is empty or shorter than two characters are left
     * out. Names in the fixed list get the header '#'. Names starting with either of the two
     * listed characters get 'C'. All others get the upper-cased first character of their spelling
     * when that character is a letter.
     */
    private List<BankModel> sortBanks(List<BankModel> banks) {

        String[] bankSpecialCharacers = new String[]{"中国银行", "中国农业银行", "中国工商银行",
                "中国建设银行", "交通银行", "招商银行", "中信银行", "中国光大银行",
                "兴业银行", "浦发银行", "广发银行", "华夏银行", "中国民生银行", "平安银行（原深圳发展银行）",
                "渤海银行", "浙商银行", "恒丰银行", "中国邮政储蓄银行"
        };

        List<BankModel> sorts = new ArrayList<>();
        String nameSpelling = null;
        for (BankModel bank : banks) {
            if (bank != null && bank.getBankNameSpelling() != null) {
                nameSpelling = bank.getBankNameSpelling();
                com.orhanobut.logger.Logger.d("bank.getBankName()==" + bank.getBankName() + "      nameSpelling===" + nameSpelling);
            }
            if (!TextUtils.isEmpty(bank.getBankName()) && bank.getBankName().length() >= 2) {
                // Stores the name's first and second characters separately on the model.
                bank.setFirstStrName(bank.getBankName().substring(0, 1));
                bank.setSeconedStrName(bank.getBankName().substring(1, 2));
                com.orhanobut.logger.Logger.d("bank.firstName()==" + bank.getFirstStrName() + "      bank.SeconedStrName===" + bank.getSeconedStrName());
                if (Arrays.asList(bankSpecialCharacers).contains(bank.getBankName())) {
                    bank.setFirstLetterAtFirstChinese('#');
                } else if ("重".equals(bank.getFirstStrName()) || "长".equals(bank.getFirstStrName())) {
                    bank.setFirstLetterAtFirstChinese('C');
                } else if (!TextUtils.isEmpty(nameSpelling)) {
                    com.orhanobut.logger.Logger.e("拼音=" + (nameSpelling.charAt(0)));
                    // Example: a spelling starting with 'a' gives code 97, minus 32 gives 65,
                    // which is 'A'. An upper-case start is used as is. A first character that is
                    // not a letter leaves the header letter unset.
                    int asciiCode = nameSpelling.charAt(0);
                    if ((asciiCode >= 97 && asciiCode <= 122) || (asciiCode >= 65 && asciiCode <= 90)) {//判断拼音首字符是否为字母
                        if (asciiCode >= 97 && asciiCode <= 122) {
                            asciiCode = asciiCode - 32;
                            bank.setFirstLetterAtFirstChinese((char) asciiCode);
                        } else {
                            bank.setFirstLetterAtFirstChinese((char) asciiCode);
                        }
                    }
                }

                sorts.add(bank);
            }
        }
        // The order comes from BankModel's own compareTo.
        Collections.sort(sorts);
        return sorts;
    }

    public String getBankName(int pos) {
        BankModel bank = displayedBanks.get(pos);
        return bank.bankName;
    }

    @Override
    public int getCount() {
        return displayedBanks.size();
    }

    @Override
    public Object getItem(int position) {
        return displayedBanks.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String name = getBankName(position);
        BankViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_area, null);
            holder = new BankViewHolder();
            holder.letterView = (TextView) convertView.findViewById(R.id.contactitem_catalog);
            holder.nameView = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (BankViewHolder) convertView.getTag();
        }
        char letter = getFirstLetter(position);
        // The first row always shows its letter. Later rows show it only when it differs from the
        // previous row's letter, so A, A, B puts headers on rows 0 and 2.
        if (position == 0) {
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(letter + "");
        } else {
            lastLetter = getFirstLetter(position - 1);
            if (letter == lastLetter) {
                holder.letterView.setVisibility(View.GONE);
            } else {
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterView.setText(letter + "");
            }
        }
        holder.nameView.setText(name);
        return convertView;
    }

    protected char getFirstLetter(int position) {
        BankModel bank = displayedBanks.get(position);
        return bank.firstLetterAtFirstChinese;
    }

    @Override
    public Object[] getSections() {
        // There are no section labels, and getSectionForPosition maps every row to section 0.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // sectionIndex is compared as a character code. Passing 'B' (66) returns the first row
        // whose header letter is B, or -1 if there is none.
        for (int i = 0; i < displayedBanks.size(); i++) {
            char firstLetter = getFirstLetter(i);
            if (firstLetter == sectionIndex) {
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
        // Built once, over the list displayedBanks refers to at that moment. publishResults later
        // points displayedBanks at new lists, but every filter pass still starts from that sorted
        // list.
        if (filter == null) {
            filter = new BankFilter(displayedBanks);
        }
        return filter;
    }

    protected class BankFilter extends Filter {
        private ArrayList<BankModel> sourceBanks;

        public BankFilter(ArrayList<BankModel> banks) {
            this.sourceBanks = banks;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // The query is upper-cased before any test, and an empty query returns a copy of the
            // whole source list.
            String con = constraint.toString().toUpperCase();
            if (con == null || con.length() == 0) {
                ArrayList<BankModel> tmpList = new ArrayList<>(sourceBanks);
                filterResults.values = tmpList;
                filterResults.count = tmpList.size();
            } else {
                // An all-letter query matches on its first character only. For example, "bc"
                // becomes "BC" and keeps the banks whose header letter is 'B'.
                if (con.matches("[a-zA-Z]+")) {
                    String query = con.toUpperCase();
                    // 比较字符
                    final ArrayList<BankModel> list = new ArrayList<>(sourceBanks);
                    ArrayList<BankModel> tmpList = new ArrayList<>();
                    for (BankModel bank : list) {
                        if (bank.firstLetterAtFirstChinese == query.charAt(0)) {
                            tmpList.add(bank);
                        }
                    }
                    filterResults.values = tmpList;
                    filterResults.count = tmpList.size();
                } else {
                    // Any other query is a substring match against the bank name, using the
                    // upper-cased query.
                    final ArrayList<BankModel> list = new ArrayList<>(sourceBanks);
                    ArrayList<BankModel> tmpList = new ArrayList<>();
                    int count = list.size();
                    for (int i = 0; i < count; i++) {
                        BankModel filterableString = list.get(i);
                        if (filterableString.getBankName().contains(con)) {
                            tmpList.add(filterableString);
                        }
                    }
                    filterResults.values = tmpList;
                    filterResults.count = tmpList.size();
                }
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // getCount and getView read displayedBanks, so this assignment is what changes the
            // rows. clear and add also refill ArrayAdapter's internal list, and by default each of
            // those calls notifies the attached view.
            displayedBanks = (ArrayList<BankModel>) results.values;
            clear();
            int count = displayedBanks.size();
            for (int i = 0; i < count; i++) {
                BankModel object = displayedBanks.get(i);
                add(object);
            }
        }
    }

    static class BankViewHolder {
        TextView letterView;
        TextView nameView;
    }
}
