/*
 * Lets the user push local files or a short message to a device over UDP, and shows a timestamped
 * log of what happens. Button clicks and file-picker results build lists of paths and file names.
 * A background thread then hands those lists to a UDPManager, addressed at its stored server IP
 * and MSG_PORT. The UDPManager is created in initView and given the UI-thread handler, which turns
 * each message's what code into text in tvMsg or a line appended to txtEt. onCreate must bind
 * views before initView, and onDestroy releases the UDPManager.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.gallery.filesynchronize;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.gallery.filesynchronize.server.UDPManager;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FileSynchronizeActivity extends MvpAppCompatActivity {
    /**
     * Message code for plain status lines; also the request code that onActivityResult expects,
     * since it compares against a literal 0.
     */
    private static final int FILE_CODE = 0;
    /**
     * Created in initView and read both by the handler and by every sending thread, so it must
     * exist before any click or message arrives.
     */
    private UDPManager mUdpManager;
    private static final int GET_CLIENT_IP = 2;
    private static final int GET_RECEIVE_MSG = 3;

    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    @BindView(R.id.tvMsg)
    TextView tvMsg;				//本机IP和端口
    @BindView(R.id.txtIP)
    EditText txtIP;				//输入IP
    @BindView(R.id.txtPort)
    EditText txtPort;			//输入端口号
    @BindView(R.id.et)
    EditText txtEt;				//展示内容


    /**
     * Built with no Looper argument while the activity is constructed, so it runs on the main
     * thread and may touch views. Codes 1 and GET_CLIENT_IP both read the current Wi-Fi address
     * and store it in mUdpManager: 1 shows it in tvMsg, while GET_CLIENT_IP appends it to the log.
     * FILE_CODE and GET_RECEIVE_MSG append msg.obj as it is. Every branch calls
     * msg.obj.toString(), so senders must supply a non-null obj.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            SimpleDateFormat sDateFormat;
            switch (msg.what){
                case 1:
                    tvMsg.setText("本机IP："+GetIpAddress()+" 监听端口:"+msg.obj.toString());
                    mUdpManager.setClientIPAddress(GetIpAddress());
                    break;
                case GET_CLIENT_IP:
                    String newIp = GetIpAddress();
                    // The arrival time, such as 14:05:09, prefixes each appended log line.
                    sDateFormat    =   new SimpleDateFormat("HH:mm:ss");
                    txtEt.append("\n["+sDateFormat.format(new java.util.Date())+"]"+"本机IP："+ newIp +" 监听端口:"+msg.obj.toString());
                    mUdpManager.setClientIPAddress(newIp);
                    break;
                case FILE_CODE:
                    sDateFormat    =   new SimpleDateFormat("HH:mm:ss");
                    txtEt.append("\n["+sDateFormat.format(new java.util.Date())+"]"+msg.obj.toString());
                    break;
                case GET_RECEIVE_MSG:
                    sDateFormat    =   new SimpleDateFormat("HH:mm:ss");
                    txtEt.append("\n["+sDateFormat.format(new java.util.Date())+"]"+msg.obj.toString());
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_synchroniaze_layout);
        // Views are bound after the layout is set and before initView, which uses top_view.
        ButterKnife.bind(this);
        initView();
    }

    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page time covers only the period the
        // screen is visible.
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private  void initView() {
        top_view.setTitle(getString(R.string.photo_album));
        top_view.setBackIconEnable(this);
        // The handler is attached right away so that status from the manager reaches the screen.
        mUdpManager = new UDPManager();
        mUdpManager.setmHandle(handler);
    }


    @OnClick({R.id.btnSend, R.id.btnSendBrocase,
            R.id.btnSendMsg})
    public void onClick(View view) {
        //发送本地文件至设备
        if (view.getId() == R.id.btnSend){
            // Paths come from the device folder that getPhotoes scans; if nothing is found the
            // click does nothing.
            ArrayList<String> paths = getPhotoes();
            if (paths == null || paths.size() <= 0){
                return;
            }
            final ArrayList<String> fileNames = new ArrayList<String>();
            if (paths != null) {
                for (String filePath : paths) {
                    // Only the last path segment is kept as the name, so /x/y/a.mp3 gives a.mp3;
                    // the paths and names lists stay index-aligned.
                    Uri uri = Uri.parse(filePath);
                    fileNames.add(uri.getLastPathSegment());
                }

                final ArrayList<String> finalPaths = paths;
                // The send runs on a new thread to keep network I/O off the UI thread; with no
                // server address yet it is skipped and nothing is logged.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if(mUdpManager.getServerIPAddress()!=null){
                            mUdpManager.SendMsgToDeviceTel(3,mUdpManager.getServerIPAddress(), UDPManager.MSG_PORT,
                                    fileNames, finalPaths,null);
                        }
                    }
                }).start();
            }
        }else
            //广播设备
            if (view.getId() == R.id.btnSendBrocase){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The broadcast also runs off the UI thread.
                        mUdpManager.sendBookBroadCastReceiveToTel();
                    }
                }).start();

            }else
            //发送消息至设备
            if (view.getId() == R.id.btnSendMsg){
                GetIpAddress();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Type 5 carries no names, paths or extra data.
                        mUdpManager.SendMsgToDeviceTel(5,mUdpManager.getServerIPAddress(), UDPManager.MSG_PORT,
                                null, null,null);
                    }
                }).start();
            }

    }


   /**
    * Returns an empty list when the current device has no id; otherwise returns the scan of
    * <external storage>/proschoolrobot/<deviceId>/14/管理员/.
    */
   public ArrayList<String> getPhotoes(){
       ArrayList<String> picturespathlist = new ArrayList<>();
       if(MainApplication.getInstance().getmDeviceBean().getDeviceId()!=null){
           picturespathlist = getPictures(
                   Environment.getExternalStorageDirectory().getPath()
                           + "/proschoolrobot/" + MainApplication.getInstance().getmDeviceBean().getDeviceId() + "/14/管理员/");

       }

       return picturespathlist;

   }

    // 获取目录下的mp3文件.
    public ArrayList<String> getPictures(final String Path) {
        ArrayList<String> arrayList = new ArrayList<String>();
        String path = Path;
        File file = new File(path);
        // listFiles gives null when the path is missing or is not a directory, and that case
        // returns an empty list.
        File[] array = file.listFiles();

        if (array == null) {
            return arrayList;
        }

        for (int i = 0; i < array.length; i++) {
            if (array[i].isFile()) {

                String name = array[i].getPath();
                // idx > 0 skips paths with no dot, and the suffix is lowercased before the check,
                // so a/B.MP3 matches.
                int idx = name.lastIndexOf(".");
                if (idx > 0) {
                    String suffix = name.substring(idx).toLowerCase();
                    if (suffix.equals(".mp3")) {

                        arrayList.add(array[i].getPath());
                    }
                }
            } else {

                // A directory is added only when its own name, lowercased, is exactly .mp3; its
                // contents are not scanned.
                String pathtemp = array[i].getPath();
                int startIndex = pathtemp.lastIndexOf("/");
                String endstring = pathtemp.substring(startIndex + 1);
                String mp3 = endstring.toLowerCase();
                if (mp3.equals(".mp3")) {

                    arrayList.add(array[i].getPath());
                }

            }
        }
        return arrayList;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK is handled.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String ip = txtIP.getText().toString();
            // The port box text is shown as typed. The ip and port feed only the
            // status text; sending always uses the server address and MSG_PORT.
            String port = txtPort.getText().toString();

            // The extra defaults to true when it is absent, so a result without it still takes the
            // multi-pick path.
            boolean useFancyDialog = data.getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            if (useFancyDialog) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) // Supports
                // multiple
                {
                    // From Jelly Bean on, picked files arrive as ClipData items; a null clip sends
                    // nothing.
                    ClipData clip = data.getClipData();
                    final ArrayList<String> fileNames = new ArrayList<String>();
                    final ArrayList<String> paths = new ArrayList<String>();
                    if (clip != null) {
                        for (int i = 0; i < clip.getItemCount(); i++) {

                            Uri uri = clip.getItemAt(i).getUri();
                            paths.add(uri.getPath());
                            fileNames.add(uri.getLastPathSegment());

                        }
                        // Posted as FILE_CODE so the handler logs it with a timestamp, before the
                        // send thread starts.
                        Message.obtain(handler, 0, "正在发送至" + ip + ":" + port).sendToTarget();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if(mUdpManager.getServerIPAddress()!=null){
                                    mUdpManager.SendMsgToDeviceTel(3,mUdpManager.getServerIPAddress(), UDPManager.MSG_PORT,
                                            fileNames, paths,null);
                                }
                            }
                        }).start();
                    }

                } else // user might do multiple picks so we need to include them
                // all
                {
                    // On older releases picks arrive as string paths in this extra; each is parsed
                    // to a Uri, so its path and last segment fill the two lists in step.
                    final ArrayList<String> pickedPaths = data.getStringArrayListExtra("nononsense.intent.PATHS");
                    final ArrayList<String> paths = new ArrayList<String>();
                    final ArrayList<String> fileNames = new ArrayList<String>();
                    if (pickedPaths != null) {
                        for (String filePath : pickedPaths) {
                            Uri uri = Uri.parse(filePath);
                            paths.add(uri.getPath());
                            fileNames.add(uri.getLastPathSegment());
                        }

                        Message.obtain(handler, 0, "正在发送至" + ip + ":" + port).sendToTarget();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if(mUdpManager.getServerIPAddress()!=null){
                                    mUdpManager.SendMsgToDeviceTel(3,mUdpManager.getServerIPAddress(), UDPManager.MSG_PORT,
                                            fileNames, paths,null);
                                }
                            }
                        }).start();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The manager is released before super.onDestroy, while the activity is still intact.
        mUdpManager.release();
        super.onDestroy();
    }


    /**
     * WifiInfo packs the address lowest byte first, so the low byte is printed first: 0x0101A8C0
     * gives 192.168.1.1.
     */
    public String GetIpAddress(){
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        return (ipAddress & 0xFF) + "." +
                ((ipAddress >> 8 ) & 0xFF) + "." +
                ((ipAddress >> 16 ) & 0xFF) + "." +
                ( ipAddress >> 24 & 0xFF) ;
    }

    @Override
    public void onBackPressed() {
        // finish is called before the default back handling runs.
        finish();
        super.onBackPressed();
    }
}
