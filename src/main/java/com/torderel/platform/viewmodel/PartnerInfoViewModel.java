/*
 * Holds the bindable profile of a partner or customer: name, phone, image, subtitle, colors, sex
 * icon, groups and service url. loadPartnerByCode and loadPartnerByPhone fetch a
 * PartnerSampleModel through MerchantApiManager and copy it into the fields. loadGroups and
 * loadGroupsByType fetch group lists and join their names into groupNames. Several public fields
 * are aliases of the same ObservableField objects, so one setter updates every name bound to that
 * object. setImageColor also forwards the color to a ColorChangeListener set by the screen.
 */
package com.torderel.platform.viewmodel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.GroupModel;
import com.torderel.platform.model.PartnerSampleModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.util.MessageUtil;

import java.util.ArrayList;

public class PartnerInfoViewModel {

    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> flag = new ObservableField<>();
    public ObservableField<String> imageUrl = new ObservableField<>();
    public ObservableField<String> subTitle = new ObservableField<>();
    public ObservableField<String> flagValue = new ObservableField<>();
    public ObservableField<ColorStateList> textColor = new ObservableField<>();
    public ObservableField<Drawable> placeholder = new ObservableField<>();
    public ObservableField<String> imageColor = new ObservableField<>();
    public ObservableBoolean certified = new ObservableBoolean(false);
    public ObservableField<String> lastName = new ObservableField<>();
    public ObservableField<Drawable> avatar = new ObservableField<>();
    public ObservableField<String> groupNames = new ObservableField<>();
    public ObservableField<String> serviceUrl = new ObservableField<>();

    // The same fields under the names the partner and customer layouts bind: the phone kept in
    // flag, the image url, the subtitle, the sex icon and the labels state set by the screen.
    public ObservableField<String> mobile = flag;
    public ObservableField<String> avatarUrl = imageUrl;
    public ObservableField<String> remark = subTitle;
    public ObservableField<Drawable> logo = avatar;
    public ObservableField<Drawable> drawable = avatar;
    public ObservableBoolean hasLabels = certified;

    /**
     * Notified by setImageColor. When it is null, only the imageColor field changes.
     */
    private ColorChangeListener listener;
    /**
     * Used for every color, drawable and sex-icon lookup and for the group error toasts.
     */
    private Context context;

    public void setName(String name) {
        this.name.set(name);
    }

    public void setFlag(String flag) {
        this.flag.set(flag);
    }

    public void setSubTitle(String subTitle) {
        this.subTitle.set(subTitle);
    }

    public void setImage(String imageUrl) {
        this.imageUrl.set(imageUrl);
    }

    public void setPhone(String phone) {
        this.phone.set(phone);
    }

    public void setLastName(String lastName) {
        this.lastName.set(lastName);
    }

    public void setServiceUrl(String url) {
        this.serviceUrl.set(url);
    }

    public void setAvatar(Drawable avatar) {
        this.avatar.set(avatar);
    }


    /**
     * The field is set before the listener is notified, so a listener that reads imageColor
     * already sees the new value.
     */
    public void setImageColor(String color) {
        this.imageColor.set(color);
        if (listener != null) {
            listener.changeBackgroundColor(color);
        }
    }

    /**
     * 设置标签状态
     * type 为 0 时根据 flag 更新文字颜色与背景，flag 为 "1" 时高亮
     *
     * @param flag
     */
    public void setFlagValue(String flag, int type) {
        this.flagValue.set(flag);
        // Any type other than 0 only stores the value and leaves textColor and placeholder as they
        // were.
        switch (type) {
            case 0:
                // With type 0, a flag of "1" picks orange_press and bg_person_tips. Any other
                // value, including null, picks row_item and bg_person_tips_not_certification.
                setTextColor(context.getResources().getColorStateList("1".equals(flag) ? R.color.orange_press : R.color.row_item));
                setPlaceholder(context.getResources().getDrawable("1".equals(flag) ? R.drawable.bg_person_tips : R.drawable.bg_person_tips_not_certification));
                break;
            case 1:
                break;
        }
    }

    public void setPlaceholder(Drawable placeholder) {
        this.placeholder.set(placeholder);
    }

    public void setTextColor(ColorStateList color) {
        this.textColor.set(color);
    }

    /**
     * Starts with the not-highlighted color and placeholder, so bindings have values before any
     * load and after type-1 updates, which never change them.
     */
    public PartnerInfoViewModel(Context context) {
        this.context = context;
        setTextColor(this.context.getResources().getColorStateList(R.color.row_item));
        setPlaceholder(this.context.getResources().getDrawable(R.drawable.bg_person_tips_not_certification));
    }

    /**
     * Fills the fields from the model found by code. setFlagValue is called with type 1, so the
     * colors stay at their defaults, and no service url is set. Network and status failures leave
     * every field unchanged.
     */
    public void loadPartnerByCode(String code) {

        MerchantApiManager.getInstance().queryPartnerByOpr(code, new ResponseCallback<PartnerSampleModel>() {
            @Override
            public void onSuccess(PartnerSampleModel model) {
                handleSample(model);
            }

            void handleSample(PartnerSampleModel model) {
                setName(model.getName());
                setFlag(model.getPhone());
                setImage(model.getImg());
                setFlagValue(model.getFlagVal(), 1);
                setImageColor(model.getImgCol());
                setLastName(model.getLastName());
                setAvatar(getSexIcon(model.getSex()));
                setSubTitle(model.getSubTitle());
            }

            @Override
            public void onNetError(VolleyError error) {

            }

            @Override
            public void onOtherStatus(String code, String message) {

            }
        });
    }

    /**
     * Works like loadPartnerByCode, with three differences: the subtitle comes from the model's
     * flag, type 0 applies the highlight colors, and the service url is set. Failures here also
     * change nothing.
     */
    public void loadPartnerByPhone(String phone){
        MerchantApiManager.getInstance().queryPartnerByMerchant(phone, new ResponseCallback<PartnerSampleModel>() {
            @Override
            public void onSuccess(PartnerSampleModel model) {
                handleSample(model);
            }

            void handleSample(PartnerSampleModel model) {
                setName(model.getName());
                setFlag(model.getPhone());
                setImage(model.getImg());
                setSubTitle(model.getFlag());
                setFlagValue(model.getFlagVal(),0);
                setImageColor(model.getImgCol());
                setLastName(model.getLastName());
                setServiceUrl(model.getProductServiceUrl());
                setAvatar(getSexIcon(model.getSex()));
            }

            @Override
            public void onNetError(VolleyError error) {

            }

            @Override
            public void onOtherStatus(String code, String message) {

            }
        });
    }

    /**
     * Asks for the groups of one partner id. loadGroupsByType differs only in the query it calls.
     */
    public void loadGroups(int partnerId) {
        MerchantApiManager.getInstance().queryGroupsByOpr(partnerId, new ResponseCallback<ArrayList<GroupModel>>() {
            @Override
            public void onSuccess(ArrayList<GroupModel> groupModels) {
                handleGroups(groupModels);
            }

            void handleGroups(ArrayList<GroupModel> groupModels) {
                StringBuilder sb;
                // Joins the names with ';' and no trailing separator. Groups A, B, C give "A;B;C",
                // and a single group gives just its name because the loop runs zero times. A null
                // or empty list sets a fixed no-groups text instead.
                if(groupModels != null && groupModels.size() >0){
                    sb = new StringBuilder();
                    for (int i = 0; i < groupModels.size() - 1; i++) {
                        sb.append(groupModels.get(i).getGroupName() +';');
                    }
                    sb.append(groupModels.get(groupModels.size() - 1).getGroupName());
                    groupNames.set(sb.toString());
                }else{
                    groupNames.set("暂未设置分组");
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                // Unlike the profile loaders, both group loaders report failures with a toast, and
                // they leave groupNames unchanged.
                MessageUtil.showShortToast(context, R.string.error_network_connection);
            }

            @Override
            public void onOtherStatus(String code, String message) {
                MessageUtil.showShortToast(context, message+"["+code+"]");
            }
        });
    }


    public void loadGroupsByType(int type) {
        MerchantApiManager.getInstance().queryGroupsByMerchant(type, new ResponseCallback<ArrayList<GroupModel>>() {
            @Override
            public void onSuccess(ArrayList<GroupModel> groupModels) {
                handleGroups(groupModels);
            }

            void  handleGroups(ArrayList<GroupModel> groupModels) {
                StringBuilder sb;
                if (groupModels != null && groupModels.size() > 0) {
                    sb = new StringBuilder();
                    for (int i = 0; i < groupModels.size() - 1; i++) {
                        sb.append(groupModels.get(i).getGroupName() + ';');
                    }
                    sb.append(groupModels.get(groupModels.size() - 1).getGroupName());
                    groupNames.set(sb.toString());
                }else{
                    groupNames.set("暂未设置分组");
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(context, R.string.error_network_connection);
            }

            @Override
            public void onOtherStatus(String code, String message) {
                MessageUtil.showShortToast(context, message+"["+code+"]");
            }
        });
    }

    public interface ColorChangeListener {
        void changeBackgroundColor(String color);
    }

    /**
     * Takes effect from the next setImageColor call. Passing null stops the notifications.
     */
    public void setListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the male icon for "M", the female icon for "F", and null for any other value. The
     * isEmpty check keeps null and "" out of the String switch, which would throw on null.
     * Matching is case-sensitive, so "m" gives null.
     */
    public Drawable getSexIcon(String sex) {
        Drawable drawable = null;
        if (!TextUtils.isEmpty(sex)) {
            switch (sex) {
                case "M":
                    drawable = context.getResources().getDrawable(R.drawable.icn_male);
                    break;
                case "F":
                    drawable = context.getResources().getDrawable(R.drawable.icn_female);
                    break;
            }
        }
        return drawable;
    }
}
