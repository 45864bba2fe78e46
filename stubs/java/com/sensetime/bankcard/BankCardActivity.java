// Stand-in for SenseTime's bank card scan screen: the user names a picture of the card and types its
// number (required), bank and card name; the result is a BankCard made from them.
package com.sensetime.bankcard;

import android.os.Parcelable;

import com.sensetime.card.CardActivity;
import com.torderel.platform.R;

public class BankCardActivity extends CardActivity {

    @Override
    protected int formLayout() {
        return R.layout.stub_bankcard_scan;
    }

    @Override
    protected Parcelable readCard() {
        String number = field(R.id.stub_bankcard_number, true);
        if (number == null) {
            return null;
        }
        return new BankCard(number.replace(" ", ""), field(R.id.stub_bankcard_bank_name, false),
                field(R.id.stub_bankcard_card_name, false));
    }
}
