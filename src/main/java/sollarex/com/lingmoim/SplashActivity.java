/*
 * Runs the launch gate in order: record any group named by push extras, get storage and microphone
 * permissions, and then, for devices whose stored type is not "executive", require a monthly
 * purchase made within the last 31 days. If there is no such purchase, Google Play Billing is
 * connected, and its callbacks either continue or close the screen. ResumeActivity is the common
 * exit: it makes sure a Pushy device token is stored and then calls presenter.moveNext(), whose
 * navigation comes back through the goto methods. Both ResumeActivity paths finish this activity
 * themselves, because the goto methods only start the next screen.
 */
package sollarex.com.lingmoim;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.firebase.messaging.RemoteMessage;
import com.pusher.pushnotifications.PushNotificationReceivedListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import sollarex.com.lingmoim.core.AppConstants;
import sollarex.com.lingmoim.core.IMApplication;
import sollarex.com.lingmoim.core.IStorage;
import sollarex.com.lingmoim.core.LocalStorage;
import sollarex.com.lingmoim.objects.GroupBO;
import sollarex.com.lingmoim.objects.MemberBO;
import sollarex.com.lingmoim.presenters.ISplashPresenter;
import sollarex.com.lingmoim.presenters.SplashPresenter;
import sollarex.com.lingmoim.views.ISplashView;

import me.pushy.sdk.Pushy;

public class SplashActivity extends Activity implements ISplashView, PushNotificationReceivedListener,
        PurchasesUpdatedListener,BillingClientStateListener {

    private static final String APP_LICENCE_KEY="YOUR_APP_LICENCE_KEY";
    /**
     * The product id that onBillingSetupFinished asks Play to sell, requested as an in-app item.
     */
    private static final String APP_PRODUCT_ID="talk2you.monthly.app";
    private ISplashPresenter presenter;
    private String TAG="SPLASH";
    private IStorage storage;
    /**
     * Request code for the three-permission request; the microphone-only request uses 0, and
     * onRequestPermissionsResult tells them apart by these codes.
     */
    private static final int PERMISSION_CODE=1001;
    private BillingClient mBillingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The presenter shares this same storage instance, so values written here, such as the
        // group and later the token, are the ones it reads.
        storage=new LocalStorage(IMApplication.get(this));
        presenter= new SplashPresenter(this,storage);


        Bundle extras = getIntent().getExtras();
        // A push without a group sends an empty groupId, which names no group.
        if(extras !=null && !TextUtils.isEmpty(extras.getString("groupId"))){
            // groupId must be a decimal integer, since parseInt throws on anything else; the group
            // starts with no members.
            GroupBO groupBO = new GroupBO(Integer.parseInt(extras.getString("groupId")),extras.getString("groupName"),new ArrayList<MemberBO>());
            storage.setGroup(groupBO);
        }
        else{
            // Clears the stored group whenever this launch carries none.
            storage.setGroup(null);
        }
        // Only the write-storage grant is tested, but the request also asks for read storage and
        // microphone; the method then returns and continues in onRequestPermissionsResult.
        if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, PERMISSION_CODE);
                return;
        }

        // Reached when storage is granted but the microphone is not.
        if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO)!=PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            return;
        }



        // The comparison is case-sensitive, so only the exact value "executive" skips the purchase
        // check.
        if(storage.getDeviceType().equals("executive")==false){
            boolean isPurchased=false;
            Calendar cal = Calendar.getInstance();
            String purchasedate=storage.getMonthlyPurchaseDate();
            // An empty stored date, or one that AppConstants.df cannot parse, leaves isPurchased
            // false and leads to billing.
            if(purchasedate.equals("")==false){
                try { Date dt=AppConstants.df.parse(purchasedate);
                    Calendar cal2=Calendar.getInstance();
                    cal2.setTime(dt);
                    long diff=cal.getTimeInMillis()-cal2.getTimeInMillis();
                    // Whole days come from integer division of the millisecond gap by 86,400,000;
                    // a purchase 31 days and 23 hours ago gives 31 and still counts, while 32 days
                    // ago gives 32 and does not.
                    long days=(diff/(86400*1000));
                    if(days<=31)
                        isPurchased=true;
                } catch (ParseException e) {
                }
            }
            if(isPurchased==false) {
                // The client's purchase listener and connection listener are both this activity,
                // so the flow resumes in onBillingSetupFinished and then onPurchasesUpdated.
                mBillingClient = BillingClient.newBuilder(this).setListener(SplashActivity.this).build();
                mBillingClient.startConnection(SplashActivity.this);
                return;
            }
        }
        ResumeActivity();


    }
    /**
     * Formats both dates as yyyyMMdd, so a string comparison orders them by calendar day alone;
     * the sign follows compareTo, and 0 is returned if either date is null.
     */
    private static int compareToDay(Date d1, Date d2) {
        if ((d1 != null) && (d2 != null)) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
            String str1 = sdf1.format(d1);
            String str2 = sdf1.format(d2);
            int s= str1.compareTo(str2);
            return s;
        }
        return 0;
    }
    private void ResumeActivity(){
        Pushy.listen(this);
        // With no stored token, an existing Pushy registration is dropped first, so the register
        // call below produces a token that is then stored.
        if("".equals(storage.getDeviceToken()) && Pushy.isRegistered(this)) {

            Pushy.unregister(this);
            }
            if("".equals(storage.getDeviceToken())){
            // Registration runs on a new thread because Pushy.register blocks; an exception thrown
            // inside create() reaches the error handler, which shows it and closes the screen
            // without moving on.
            GetPushy()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        Log.i(TAG, "response got: " + s);
                        presenter.moveNext();
                        finish();
                    }, e -> {
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    });
              }
            else {
            // With a token already stored, the splash stays up for three seconds before handing
            // over to the presenter.
            Observable.timer(3, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        Log.i(TAG, "App ready");
                        presenter.moveNext();
                        finish();

                    });
        }
    }

    public Observable<String> GetPushy() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {

                String deviceToken;
                // Assign a unique token to this device
                deviceToken = Pushy.register(getApplicationContext());
                // Log it for debugging purposes
                Log.d(TAG, "token: " + deviceToken);
                // The token is stored before it is emitted, so whatever moveNext reads already
                // sees it.
                storage.setDeviceToken(deviceToken);
                e.onNext(deviceToken);
                e.onComplete();

            }
        });
    }
    /**
     * The goto methods only start the next activity; finishing the splash is left to the
     * ResumeActivity subscribers.
     */
    @Override
    public void gotoMainMenu() {
      this.startActivity(new Intent(this,MainActivity.class));
    }

    @Override
    public void gotoRegistration() {
        this.startActivity(new Intent(this,RegistrationActivity.class));
    }

    @Override
    public void gotoUnlock() {
        this.startActivity(new Intent(this,UnlockActivity.class));
    }

    @Override
    public void gotoChat() {
        this.startActivity(new Intent(this,ChatActivity.class));
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Push data received while this screen listens is only logged.
        Log.i("sph","Got message: " + message.getData());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            // With the microphone granted, the start runs again, purchase check included.
            case 0: if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) recreate(); break;
            // Continues straight to ResumeActivity whatever was granted, without going back
            // through the purchase check in onCreate; execution then falls into default.
            case PERMISSION_CODE: ResumeActivity();
            default: break;
        }

    }



    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        String msg="";
        Boolean success=false;
        switch (responseCode){
            // The date stored here is what onCreate later parses with the same AppConstants.df
            // format, so one format must serve both writing and reading.
            case BillingClient.BillingResponse.OK:
                msg="Successfully purchased";
                success=true;
                Calendar calendar = Calendar.getInstance();
                Date actualDate=calendar.getTime();
                String purchasedate = AppConstants.df.format(actualDate);

                storage.setMonthlyPurchaseDate(purchasedate);
                break;
            case BillingClient.BillingResponse.FEATURE_NOT_SUPPORTED:
                msg="Feature not supported";
                success=false;
                break;
            // This counts as success but stores no date, so the next launch finds no recent
            // purchase and opens billing again.
            case BillingClient.BillingResponse.ITEM_ALREADY_OWNED:
                msg="Already purchased";
                success=true;
                break;
            case BillingClient.BillingResponse.ITEM_NOT_OWNED:
                msg="Purchase Item not owned";
                success=false;
                break;
            case BillingClient.BillingResponse.BILLING_UNAVAILABLE:
                msg="Trying to purchase unavailable item";
                success=false;
                break;
            case BillingClient.BillingResponse.ITEM_UNAVAILABLE:
                msg="Purchase Item is unavailable";
                success=false;
                break;
            case BillingClient.BillingResponse.DEVELOPER_ERROR:
                msg="An error occurred while making in app purchase";
                success=false;
                break;
            case BillingClient.BillingResponse.ERROR:
                msg="An error occurred while making in app purchase";
                success=false;
                break;
            // Other codes, such as a user cancel, leave msg empty, so the toast shown below is
            // blank.
            default:
                success=false;
                break;
        }
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
        if(success){
            ResumeActivity();
        }
        else {
            // On failure the screen stays five seconds, then explains the failure and closes the
            // app's start screen.
            Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(tick -> {
                        Toast.makeText(this, "Billing unsuccessful. You need to purchase this subscription to continue", Toast.LENGTH_LONG).show();
                        finish();
                    });
        }
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        // Only a successful connection launches the purchase flow; any other code takes no further
        // step here, and the splash stays open.
        if(responseCode==BillingClient.BillingResponse.OK){
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSku(APP_PRODUCT_ID)
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            mBillingClient.launchBillingFlow(this, billingFlowParams);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only a toast is shown here; no reconnect is attempted.
        Toast.makeText(this,"Billing service disconnected",Toast.LENGTH_SHORT).show();
    }
}
