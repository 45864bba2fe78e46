/*
 * Keeps the signed-in user's state in one lazily created shared instance: login flag, tokens,
 * account and real-name models, phone and balance. It also runs a one-shot validation timer.
 * startValidateTimer sets allowed to false and schedules a task that, after a delay taken from the
 * real-name model, restores allowed and resets the session fields. stopValidateTimer cancels the
 * timer early and performs the same reset. timerRunning keeps a second start from scheduling while
 * one is pending.
 */
package com.torderel.platform.account;

import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.UserAccountInfoModel;

import java.util.Timer;
import java.util.TimerTask;

public class UserSession {

    /**
     * A boxed Boolean, so setLoginFlag can store null and callers unboxing it would then fail.
     */
    private Boolean loginFlag = false;
    private String token;
    private static UserSession instance = null;
    private UserAccountInfoModel accountInfo;
    private String userPhone;
    private boolean ready = true;
    private RealNameAuthModel realNameAuth;

    private UserSession() {
    }

    /**
     * True by default and false only while a validation timer is pending. reset sets it back to
     * true.
     */
    private boolean allowed = true;
    private String authToken;
    private String sessionKey;
    private String smsCode;
    private double balance;
    private Timer validateTimer;

    /**
     * Read and set under the instance lock in startValidateTimer. It is cleared by the task, by
     * stopValidateTimer or by the setter.
     */
    private boolean timerRunning = false;

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public RealNameAuthModel getRealNameAuth() {
        return realNameAuth;
    }

    public void setRealNameAuth(RealNameAuthModel realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public boolean isReady() {
        return ready;

    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * 获取loginFlag
     */
    public Boolean getLoginFlag() {
        return loginFlag;
    }

    /**
     * 设置loginFlag
     */
    public void setLoginFlag(Boolean loginFlag) {
        this.loginFlag = loginFlag;
    }

    /**
     * 获取Token
     */
    public String getToken() {
        return token;
    }

    /**
     * 设置Token
     */
    public void setToken(String token) {
        this.token = token;
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
    }

    public static UserSession getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    public UserAccountInfoModel getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(UserAccountInfoModel accountInfo) {
        this.accountInfo = accountInfo;
    }


    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }


    public boolean isAllowed() {
        return allowed;
    }

    public void setTimerRunning(boolean timerRunning) {
        this.timerRunning = timerRunning;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public Timer getValidateTimer() {
        return validateTimer;
    }

    public void startValidateTimer() {
        // Check-and-set under the lock so two concurrent calls cannot both get past this point and
        // schedule.
        synchronized (this) {
            if (timerRunning) {
                return;
            }
            setTimerRunning(true);
        }
        if (validateTimer == null) {
            validateTimer = new Timer();
        }
        // Captured in a final local so the task cancels the timer it was scheduled on, even after
        // reset nulls the field.
        final Timer timer = validateTimer;
        TimerTask validateTask = new TimerTask() {
            @Override
            public void run() {
                setAllowed(true);
                timer.cancel();
                reset();
                setTimerRunning(false);
            }
        };
        // Seconds converted to milliseconds, for example 60 gives 60000. realNameAuth must be set
        // before calling, or this dereferences null.
        long delay = getRealNameAuth().getXDvalidateTime() * 1000;
        // Set before scheduling so allowed stays false for the whole delay.
        setAllowed(false);
        timer.schedule(validateTask, delay);
    }

    /**
     * Clears only the temporary validation values. token, loginFlag, account info and phone are
     * kept. Nulling validateTimer makes the next start create a new Timer. timerRunning is not
     * changed here.
     */
    public void reset() {
        authToken = null;
        sessionKey = null;
        smsCode = null;
        balance = 0;
        setAllowed(true);
        validateTimer = null;
    }

    /**
     * Acts only when a timer exists. Clearing timerRunning lets a later startValidateTimer
     * proceed.
     */
    public void stopValidateTimer() {
        if (getValidateTimer() != null) {
            getValidateTimer().cancel();
            setTimerRunning(false);
            reset();
        }
    }
}
