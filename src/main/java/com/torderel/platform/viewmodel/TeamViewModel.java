/*
 * Holds the bindable data of a team card: team and leader details, plus a merchant-count goal (ep)
 * and a trade-amount goal (tur) with their done values, percentages and display texts. requestTeam
 * asks MerchantApiManager for the team of a type and the stored teamId. handleTeam then spreads
 * the model over the fields through chained setters that also set the flags, the visibility and
 * the formatted texts. setTargets fills the by-name card fields, and updateProgress reports both
 * completion percentages to an optional ProgressListener.
 */
package com.torderel.platform.viewmodel;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.TeamModel;
import com.torderel.platform.network.callback.ApiCallback2;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

public class TeamViewModel {

    public final ObservableField<String> teamName = new ObservableField<>();
    public final ObservableField<String> teamId = new ObservableField<>();
    public final ObservableField<String> teamTitle = new ObservableField<>("");
    public final ObservableField<String> leaderName = new ObservableField<>("");
    public final ObservableField<String> leaderPhone = new ObservableField<>("");
    public final ObservableField<String> memberNum = new ObservableField<>("");

    public final ObservableField<String> epTarget = new ObservableField<>("");
    public final ObservableField<String> epDone = new ObservableField<>("0");
    public final ObservableField<String> epDoneText = new ObservableField<>("");
    public final ObservableField<String> epPercent = new ObservableField<>("0");

    public final ObservableField<String> turTarget = new ObservableField<>("");
    public final ObservableField<String> turDone = new ObservableField<>("0");
    public final ObservableField<String> turPercent = new ObservableField<>("0");
    public final ObservableField<String> turDoneText = new ObservableField<>("");
    public final ObservableField<String> turDoneText2 = new ObservableField<>("0");
    public final ObservableField<String> turPercentText = new ObservableField<>("");
    public final ObservableField<String> turPercentValue = new ObservableField<>("0");

    /**
     * True when the value passed to setEpDone is non-empty. updateProgress hands it to the
     * listener with the merchant progress.
     */
    public final ObservableField<Boolean> epFlag = new ObservableField<>(false);
    /**
     * True when the value passed to setTurPercent is non-empty, and reported with the trade
     * progress.
     */
    public final ObservableField<Boolean> turFlag = new ObservableField<>(false);

    public final ObservableField<Boolean> visible = new ObservableField<>(true);

    /** Formatted merchant target of the joined-team card, the same text setEpPercent writes to turDone. */
    public final ObservableField<String> dataDone = new ObservableField<>("");

    // Team card of my own team and the partner's month card, filled by name from the model:
    // title/slogan/teamNumbers, raw values (empty shows "not set"/0) and their display texts.
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> slogan = new ObservableField<>("");
    public final ObservableField<String> teamNumbers = new ObservableField<>("");
    public final ObservableField<String> merchantAim = new ObservableField<>("");
    public final ObservableField<String> merchantAimText = new ObservableField<>("");
    public final ObservableField<String> merchantDone = new ObservableField<>("");
    public final ObservableField<String> merchantDoneText = new ObservableField<>("");
    public final ObservableField<String> merchantPercent = new ObservableField<>("");
    public final ObservableField<String> tradeAim = new ObservableField<>("");
    public final ObservableField<String> tradeAimText = new ObservableField<>("");
    public final ObservableField<String> tradeDone = new ObservableField<>("");
    public final ObservableField<String> tradeDoneText = new ObservableField<>("");
    public final ObservableField<String> tradePercent = new ObservableField<>("");
    public final ObservableField<String> firstTarget = new ObservableField<>("");
    public final ObservableField<String> firstTargetText = new ObservableField<>("");
    public final ObservableField<String> firstDone = new ObservableField<>("");
    public final ObservableField<String> firstDoneText = new ObservableField<>("");
    public final ObservableField<String> firstPercent = new ObservableField<>("");
    public final ObservableField<String> secondTarget = new ObservableField<>("");
    public final ObservableField<String> secondTargetText = new ObservableField<>("");
    public final ObservableField<String> secondDone = new ObservableField<>("");
    public final ObservableField<String> secondDoneText = new ObservableField<>("");
    public final ObservableField<String> secondPercent = new ObservableField<>("");

    /**
     * The type sent by loadTeam. requestTeam can be given a different one.
     */
    private int teamType;

    /**
     * Optional receiver of the progress values. Without it, updateProgress parses nothing.
     */
    private ProgressListener listener;


    /**
     * Leaves teamId null until setTeamId is called, and requestTeam sends teamId as it stands.
     */
    public TeamViewModel(int egaType) {
        this.teamType = egaType;
    }

    public TeamViewModel(int teamType, String id) {
        this.teamType = teamType;
        setTeamId(id);
    }

    public void setTeamId(String teamId) {
        this.teamId.set(teamId);
    }

    public void setTeamName(String teamName) {
        this.teamName.set(teamName);
    }

    /**
     * An empty or null title sets visible to false, and any other title sets it to true.
     */
    public void setTeamTitle(String teamTitle) {
        this.teamTitle.set(teamTitle);
        setVisible(!TextUtils.isEmpty(teamTitle));
    }

    public void setLeaderName(String leaderName) {
        this.leaderName.set(leaderName);
    }

    public void setLeaderPhone(String leaderPhone) {
        this.leaderPhone.set(leaderPhone);
    }

    public void setMemberNum(String memberNum) {
        this.memberNum.set(memberNum);
    }

    public void setEpTarget(String epTarget) {
        this.epTarget.set(epTarget);
    }

    /**
     * Sets epFlag to whether the value is non-empty, then setEpPercent writes its formatted form
     * with the 个 suffix to both turDone and dataDone.
     */
    public void setEpDone(String epDone) {
        this.epDone.set(epDone);
        setEpFlag(!org.feezu.liuli.timeselector.utils.TextUtil.isEmpty(epDone));
        setEpPercent(epDone);
    }

    public void setEpPercent(String epDone) {
        epDone = StringUtils.formatValue(epDone);
        turDone.set(epDone + "个");
        dataDone.set(epDone + "个");
    }

    /**
     * Stores the raw value and then, through setTurTarget, its formatted form with 个 in epPercent.
     */
    public void setEpDoneText(String epDoneText) {
        this.epDoneText.set(epDoneText);
        setTurTarget(epDoneText);
    }

    public void setTurTarget(String epDoneText) {
        epDoneText = StringUtils.formatValue(epDoneText);
        epPercent.set(epDoneText + "个");
    }

    public void setTurDone(String turDone) {
        this.turTarget.set(turDone);
    }

    /**
     * turFlag follows whether the value is non-empty. setTurDoneText then puts its formatted form
     * with 元 in turPercentValue.
     */
    public void setTurPercent(String turPercent) {
        this.turPercent.set(turPercent);
        setTurFlag(!org.feezu.liuli.timeselector.utils.TextUtil.isEmpty(turPercent));
        setTurDoneText(turPercent);
    }

    public void setTurDoneText(String turPercent) {
        turPercent = StringUtils.formatValue(turPercent);
        turPercentValue.set(turPercent + "元");
    }

    /**
     * Keeps the raw value in turDoneText and its formatted form with 元 in turDoneText2.
     */
    public void setTurDoneValue(String turPercentValue) {
        this.turDoneText.set(turPercentValue);
        setTurPercentText(turPercentValue);
    }

    public void setTurPercentText(String turPercentValue) {
        turPercentValue = StringUtils.formatValue(turPercentValue);
        turDoneText2.set(turPercentValue + "元");
    }

    public void setTurPercentValue(String turPercentValue) {
        this.turPercentText.set(turPercentValue);
    }

    public void setTurFlag(boolean turFlag) {
        this.turFlag.set(turFlag);
    }

    public void setEpFlag(boolean epFlag) {
        this.epFlag.set(epFlag);
    }

    public void setVisible(boolean bool) {
        visible.set(bool);
    }

    /**
     * Requests with the type given to the constructor.
     */
    public void loadTeam() {
        requestTeam(teamType);
    }

    /**
     * Sends the teamType argument, not the field, together with teamId as it is currently set.
     */
    public void requestTeam(int teamType) {
        ApiCallback2<TeamModel> callback = new ApiCallback2<TeamModel>() {
            @Override
            public void onSuccess(TeamModel model) {
                handleTeam(model);
            }

            void handleTeam(TeamModel model) {
                setTeamName(model.getTeamId());
                setTeamTitle(model.getTeamName());
                setLeaderName(model.getTeamTitle());
                setLeaderPhone(model.getLeaderName());
                setMemberNum(model.getLeaderPhone());
                setEpTarget(model.getMemberNum());
                // The raw strings are read once, so the same values feed both the setters and
                // updateProgress.
                String epTarget = model.getEpTarget();
                String epDone = model.getEpDone();
                setEpDone(epTarget);
                setEpDoneText(epDone);
                setTurDone(model.getEpPercent());
                String turTarget = model.getTurTarget();
                String turDone = model.getTurDone();
                setTurPercent(turTarget);
                setTurDoneValue(turDone);
                setTurPercentValue(model.getTurPercent());
                // The by-name card fields are filled straight from the model, independent of the
                // chained setters above.
                setTargets(model);
                // Runs after setEpDone and setTurPercent, so the flags handed to the listener are
                // already those of this response.
                updateProgress(epTarget, epDone, turTarget, turDone);
            }

            @Override
            public void onNetError(VolleyError error) {
            }

            @Override
            public void onOtherStatus(String code, String message) {
                // Uses the application context, since this class keeps no context of its own.
                MessageUtil.showShortToast(IApplication.getContext(),message+"["+code+"]");
            }
        };

        MerchantApiManager.getInstance().queryTeam(teamType, teamId.get(), callback);
    }

    /** Fills the by-name card fields: merchant/first = new merchants, trade/second = trade amount. */
    private void setTargets(TeamModel model) {
        title.set(model.getTeamName());
        slogan.set(model.getTeamTitle());
        teamNumbers.set(model.getMemberNum());
        String epTargetText = StringUtils.formatValue(model.getEpTarget()) + "个";
        String epDoneValue = StringUtils.formatValue(model.getEpDone()) + "个";
        String turTargetText = StringUtils.formatValue(model.getTurTarget()) + "元";
        String turDoneValue = StringUtils.formatValue(model.getTurDone()) + "元";
        merchantAim.set(model.getEpTarget());
        merchantAimText.set(epTargetText);
        merchantDone.set(model.getEpDone());
        merchantDoneText.set(epDoneValue);
        merchantPercent.set(model.getEpPercent());
        tradeAim.set(model.getTurTarget());
        tradeAimText.set(turTargetText);
        tradeDone.set(model.getTurDone());
        tradeDoneText.set(turDoneValue);
        tradePercent.set(model.getTurPercent());
        firstTarget.set(model.getEpTarget());
        firstTargetText.set(epTargetText);
        firstDone.set(model.getEpDone());
        firstDoneText.set(epDoneValue);
        firstPercent.set(model.getEpPercent());
        secondTarget.set(model.getTurTarget());
        secondTargetText.set(turTargetText);
        secondDone.set(model.getTurDone());
        secondDoneText.set(turDoneValue);
        secondPercent.set(model.getTurPercent());
    }

    // 进度为完成值占目标值的百分比，最大 200，无法计算时为 0
    private void updateProgress(String epTarget, String epDone, String turTarget, String turDone) {
        // Example: target "50" with done "30" gives 60. Done "120" gives 240, which is reported as
        // 200. A ratio of 66.7 truncates to 66.
        if (listener != null) {
            // Each goal has its own try, so a bad merchant value does not stop the trade progress.
            // A null or non-numeric string throws and reports 0. A target of "0" throws nothing:
            // it gives Infinity, capped to 200, or NaN when done is also 0, which the int cast
            // turns into 0.
            try {
                double ep = Double.parseDouble(epTarget);
                double epProgress = Double.parseDouble(epDone) / ep * 100;
                listener.onEpProgress(epFlag.get(), epProgress > 200 ? 200 : (int) epProgress);
            } catch (Exception e) {
                listener.onEpProgress(epFlag.get(), 0);
            }

            try {
                double tur = Double.parseDouble(turTarget);
                double turProgress = Double.parseDouble(turDone) / tur * 100;
                listener.onTurProgress(turFlag.get(), turProgress > 200 ? 200 : (int) turProgress);
            } catch (Exception e) {
                listener.onTurProgress(turFlag.get(), 0);
            }
        }
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Receives each goal's flag and whole percentage, at most 200, once per successful load while
     * a listener is set.
     */
    public interface ProgressListener {
        void onEpProgress(boolean flag, int progress);

        void onTurProgress(boolean flag, int progress);
    }

}
