/*
 * Lets the phone find a peer device on the Wi-Fi network through UDP broadcasts and exchange JSON
 * commands and mp3 files with it over short-lived TCP connections. The constructor binds a
 * listening ServerSocket and starts receiveFileThread, which repeatedly accepts one connection,
 * reads one JSON line and dispatches on its type through analysisReceiveMsg; a type 3 header makes
 * that thread accept the next connection as the file body. Sending mirrors this:
 * SendMsgToDeviceTel writes one JSON message per connection, and SendFile follows each file's
 * header connection with a second connection carrying its bytes. The peer address, this phone's
 * own address and mHandle are shared by the broadcasting, sending and receiving paths, with status
 * text going out through mHandle and PRClien push messages. release stops the receive loop and
 * closes the listener for good.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.gallery.filesynchronize.server;

import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;

import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.log.LogUtil;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Udp广播管理类。
 */
public class UDPManager {
	/**
	 * Integer.getInteger reads a JVM system property and falls back to 9002 or 9867 when it is
	 * unset or not a number; being public and non-final, these can also be reassigned by any code,
	 * and MSG_PORT is the port every sender in this class targets.
	 */
	public static int BROADCAST_PORT = Integer.getInteger("ralsatia.sync.udp.port", 9002);
	public static int MSG_PORT = Integer.getInteger("ralsatia.sync.tcp.port", 9867);
	public static int MSG_PORT_TEST = 9859;
	/**
	 * Message.what codes delivered to mHandle through SendMessage, so the Handler's owner can tell
	 * status text, transfer completion and a finished incoming file apart.
	 */
	private static final int GET_CLIENT_IP = 2;
	private static final int GET_RECEIVE_MSG = 3;
	private static final int GET_RECEIVE_FINISH = 4;
	private static final int GET_RECEIVE_FILE_MSG = 6;
	
	private Handler receivehandler = null;
	
	/**
	 * Volatile because release runs on a different thread from receiveFileThread, which rechecks
	 * this flag between connections.
	 */
	public volatile boolean isReceive = true;
	public boolean isSound = false;
	private Handler mHandle = null;
    private ServerSocket server;
    /**
     * ServerIPAddress is the peer device's address, set from a matching broadcast or a type 1
     * message and used as destination and "toip". ClientIPAddress is this phone's own address, set
     * only from outside, used as "fromip" and to ignore broadcasts this phone sent itself.
     */
    public String ServerIPAddress;
    public String ClientIPAddress;
	public UDPManager(){
		// 从 MSG_PORT 往下找一个可用端口
		int port = MSG_PORT;
		// Tries 9867, 9866 and so on, stopping at the first successful bind; if every port down to
		// 9001 fails, server stays null and each accept in the receive loop throws, which
		// ReceiveMsgToDeviceTel reports.
		for(; port > 9000;){
		     try {
				server=new ServerSocket(port);
				break;
			} catch (Exception e) {
				port -= 1;
			}
		}
		// The chosen port is passed only to SendMessage; no field keeps it.
		SendMessage(GET_CLIENT_IP,port);
		// The thread field is initialised before the constructor body runs, but it must be started
		// only after server is bound, because its loop calls server.accept.
		receiveFileThread.start();
	}
	
	/**
	 * Handles one incoming connection per iteration; ReceiveMsgToDeviceTel blocks in accept, so
	 * the flag is only rechecked after a connection arrives or accept throws.
	 */
	Thread receiveFileThread = new Thread(new Runnable() {
		@Override
		public void run() {
			while(isReceive){
				ReceiveMsgToDeviceTel();
			}
		}
	});
	
	/**
	 * Clearing isReceive before closing matters: closing the socket makes the blocked accept
	 * throw, the error is reported, and the loop then reads false and ends. Afterwards server is
	 * null, so this instance cannot receive again.
	 */
	public void release(){
		try {
			isReceive = false;
			if(server!=null){
				server.close();
				server = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Used in finally blocks after the normal path has usually closed the same object already;
	 * closing a closed socket or file stream has no effect, so only genuine close failures get
	 * printed.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 向 Handler 发送消息。
	 */
	void SendMessage(int what, Object obj) {
		// Messages are dropped silently while no Handler has been set through setmHandle; arg1 is
		// always 0.
		if(mHandle != null){
			Message msg = mHandle.obtainMessage();
			msg.obj = obj;
			msg.what = what;
			msg.arg1 = 0;
			mHandle.sendMessage(msg);
		}
	}
	
	/**
	 * 发送广播，告诉设备，手机存在。
	 */
	public void sendBroadCastReceiveToTel(){
		WifiManager wifiMgr = (WifiManager) MainApplication.getInstance()
				.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		int ip = wifiInfo.getIpAddress();
		/* 广播地址 */
		ip = ip | 0xff000000;
		DatagramSocket dataSocket = null;
		try {
			InetAddress addr = InetAddress.getByName(broadcastAddress(ip));
			dataSocket = new DatagramSocket();
			String Msg = sendBrocastMsg();
			DatagramPacket dataPacket = new DatagramPacket(Msg.getBytes(),
					Msg.length(), addr, BROADCAST_PORT);
			// The Handler is told before send runs, so it receives this text even when the send
			// then fails.
			SendMessage(GET_RECEIVE_MSG,"address："+dataPacket.getAddress().toString()
				+"port:"+dataPacket.getPort()+"data："+Msg);
			dataSocket.send(dataPacket);
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			// Closes the socket on every path, including when address lookup or socket creation
			// throws.
			if(dataSocket!=null)
				dataSocket.close();
		}
	}

	/** The subnet broadcast address of ip, or the setting "ralsatia.sync.broadcast" where it is set. */
	private static String broadcastAddress(int ip) {
		// System.getProperty returns the computed address only when the property is unset; a set
		// "ralsatia.sync.broadcast" replaces it entirely.
		return System.getProperty("ralsatia.sync.broadcast", Formatter.formatIpAddress(ip));
	}

	/**
	 * 构造广播消息。
	 */
	public String sendBrocastMsg() {
		// This exact message, if it comes back to this phone's own listener, also passes
		// analysisBroadcastMsg, which is why receiveBroadcastMsg compares the sender with
		// ClientIPAddress.
		JSONObject ExtraObject = new JSONObject();
		try {
			ExtraObject.put("deviceid",MainApplication.getInstance().getmDeviceBean().getDeviceId());
			ExtraObject.put("msg",
					"udp_broadcast_receive_cmd");
			ExtraObject.put("code", 1);
			ExtraObject.put("fromType", "android");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ExtraObject.toString();
	}
	/**
	 * 发送广播，告诉设备，手机存在。
	 */
	public void sendBookBroadCastReceiveToTel(){
		// Same steps as sendBroadCastReceiveToTel with the book payload, and the text is also
		// logged unless LogUtil.LogOFF is set.
		WifiManager wifiMgr = (WifiManager) MainApplication.getInstance()
				.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		int ip = wifiInfo.getIpAddress();
		/* 广播地址 */
		ip = ip | 0xff000000;
		DatagramSocket dataSocket = null;
		try {
			InetAddress addr = InetAddress.getByName(broadcastAddress(ip));
			dataSocket = new DatagramSocket();
			String Msg = sendBOOKBrocastMsg();
			DatagramPacket dataPacket = new DatagramPacket(Msg.getBytes(),
					Msg.length(), addr, BROADCAST_PORT);
			String content="address："+dataPacket.getAddress().toString()
					+"port:"+dataPacket.getPort()+"data："+Msg;
			SendMessage(GET_RECEIVE_MSG,content);
			dataSocket.send(dataPacket);
			if (!LogUtil.LogOFF) {
				LogUtil.LogShow("MySoundActivity", content,
						112);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(dataSocket!=null)
				dataSocket.close();
		}
	}

	/**
	 * 构造绘本广播消息。
	 */
	public String sendBOOKBrocastMsg() {
		// Differs from sendBrocastMsg only in the msg value, which analysisBroadcastMsg does not
		// accept.
		JSONObject ExtraObject = new JSONObject();
		try {
			ExtraObject.put("deviceid",MainApplication.getInstance().getmDeviceBean().getDeviceId());
			ExtraObject.put("msg",
					"udp_broadcast_receive_book_cmd");
			ExtraObject.put("code", 1);
			ExtraObject.put("fromType", "android");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ExtraObject.toString();
	}

	/**
	 * 发送广播，告诉设备，手机存在。
	 */
	public void sendMusicBroadCastReceiveToTel(){
		// Same flow again, sending the music-sync payload.
		WifiManager wifiMgr = (WifiManager) MainApplication.getInstance()
				.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		int ip = wifiInfo.getIpAddress();
		/* 广播地址 */
		ip = ip | 0xff000000;
		DatagramSocket dataSocket = null;
		try {
			InetAddress addr = InetAddress.getByName(broadcastAddress(ip));
			dataSocket = new DatagramSocket();
			String Msg = sendMusicBroadcastMsg();
			DatagramPacket dataPacket = new DatagramPacket(Msg.getBytes(),
					Msg.length(), addr, BROADCAST_PORT);
			String content="address："+dataPacket.getAddress().toString()
					+"port:"+dataPacket.getPort()+"data："+Msg;
			SendMessage(GET_RECEIVE_MSG,content);
			dataSocket.send(dataPacket);
			if (!LogUtil.LogOFF) {
				LogUtil.LogShow("MySoundActivity", content,
						112);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(dataSocket!=null)
				dataSocket.close();
		}
	}

	/**
	 * 构造音乐同步广播消息。
	 */
	public String sendMusicBroadcastMsg() {
		// Adds a music_name key holding an empty string to the usual discovery fields.
		JSONObject ExtraObject = new JSONObject();
		try {
			ExtraObject.put("deviceid",MainApplication.getInstance().getmDeviceBean().getDeviceId());
			ExtraObject.put("msg",
					"udp_broadcast_sych_phone_music_cmd");
			ExtraObject.put("code", 1);
			ExtraObject.put("fromType", "android");
			ExtraObject.put("music_name", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ExtraObject.toString();
	}

	/**
	 * 接收广播消息，收到不匹配的消息时停止。
	 */
	public void receiveBroadcastMsg() {
		// DatagramPacket cuts datagrams longer than this 1024-byte buffer, so longer JSON would
		// fail to parse and end the listening loop.
		byte[] buf = new byte[1024];

		DatagramSocket dataSocket = null;

		DatagramPacket packet;

		try {
			// Blocks the calling thread until a non-matching datagram arrives; if BROADCAST_PORT
			// is already bound elsewhere, the SocketException skips the loop entirely.
			dataSocket = new DatagramSocket(BROADCAST_PORT);
			packet = new DatagramPacket(buf, buf.length);
			while (true)
				try {
					dataSocket.receive(packet);
					String content = new String(packet.getData(), 0, packet
							.getLength(), "UTF-8");
					// The first datagram that is not valid JSON, lacks deviceid or msg, or carries
					// another device id or command ends listening; an IOException from receive is
					// printed and listening continues.
					if(!analysisBroadcastMsg(content)){
						break;
					}
					String address = getIPAddress(packet.getAddress()
							.toString());
					// The sender is recorded as the peer only when this phone's own address is
					// known and differs from it; with ClientIPAddress null nothing is recorded,
					// and an echo of this phone's own broadcast is ignored.
					if(getClientIPAddress() != null && !getClientIPAddress().equals(address))
						setServerIPAddress(address);
					SendMessage(GET_RECEIVE_MSG, "address : " + address
							+ ", port : " + packet.getPort() + ", content : "
							+ content);
				} catch (IOException e) {
					e.printStackTrace();
				}

		} catch (SocketException e) {
			e.printStackTrace();
		} finally {
			if (dataSocket != null)
				dataSocket.close();
		}

	}
	
	
	/**
	 * 解析广播消息。
	 */
	public boolean analysisBroadcastMsg(String jsonBody) {
		// True only for a JSON object whose deviceid equals this app's device id and whose msg is
		// exactly "udp_broadcast_receive_cmd"; missing keys or malformed text give false.
		try {
			JSONObject obj = new JSONObject(jsonBody);
			if (obj.has("deviceid") && obj.has("msg")) {
				String deviceID = obj.getString("deviceid");
				String msg = obj.getString("msg");
				if (deviceID.equals(MainApplication
						.getInstance().getmDeviceBean().getDeviceId())
						&& msg.equals("udp_broadcast_receive_cmd")) {
					return true;
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return false;
	}
	
	
	/**
	 * Runs its network I/O on the calling thread. Any other type, including 4, sends nothing;
	 * filename and paths matter only for types 3 and 8, and data only for the message types.
	 */
	public void SendMsgToDeviceTel(final int type,final String destinationIP, final int port,
			final ArrayList<String> filename, final ArrayList<String> paths,final String data){
		// 1、2、5、6 只发消息，3、8 发送文件
		if(type == 1 
				|| type == 2
				|| type == 5
				|| type == 6){
			Socket socket = null;
			try {
				String data2Send = sendMsgJson(type, data);
				socket = new Socket(destinationIP, port);
				OutputStream outputStream = socket.getOutputStream();
				OutputStreamWriter osw = new OutputStreamWriter(outputStream);
				BufferedWriter writer = new BufferedWriter(osw);
				// No line break is written: closing the writer flushes the buffer and ends the
				// stream, which is what lets ReceiveMsgToDeviceTel's readLine return the whole
				// text.
				writer.write(data2Send);
				writer.close();
				osw.close();
				outputStream.close();
				socket.close();
				// Success and failure are reported only through PRClien push messages; nothing is
				// returned to the caller.
				PRClien.getInstance().sendPushMessage('。', "发送消息"+data2Send);
			} catch (Exception e) {
				PRClien.getInstance().sendPushMessage('。', "发送错误:\n" + e.getMessage());
			} finally {
				closeQuietly(socket);
			}
		}else if(type == 3 || type == 8){
			SendFile(type,filename,paths,destinationIP,port);
		}
	}
	
	public String getBookSoundContent(String data){
    	// Builds {"bookid": current book id, "sound": data} as a string; sendMsgJson nests that
    	// string under content, so the peer must parse content a second time.
    	JSONObject ExtraObject = new JSONObject();
		try {
			ExtraObject.put("bookid", PRClien.getInstance().getmBookItem().getId());
			ExtraObject.put("sound", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ExtraObject.toString();
    }

	/**
	 * 发送文件：每个文件先发一条消息，再用新连接发送文件内容。
	 */
	public void SendFile(int type,ArrayList<String> filename,ArrayList<String> paths,
			String destinationIP, int port) {
        // Per file: a header connection carrying sendMsgJson(type, name), then a second connection
        // carrying the raw bytes until end of stream. analysisReceiveMsg expects exactly this
        // pairing, accepting the next connection right after the header. filename and paths are
        // parallel lists, entry i of one naming entry i of the other.
        int index = 0;
        Socket socket = null;
        Socket socket2 = null;
        FileInputStream fis = null;
		try {
            for (index = 0; index < filename.size(); index++) {
                String data2Send = sendMsgJson(type,filename.get(index));
                socket = new Socket(destinationIP, port);
                OutputStream outputStream = socket.getOutputStream();
                OutputStreamWriter osw = new OutputStreamWriter(outputStream);
                BufferedWriter writer = new BufferedWriter(osw);
                writer.write(data2Send);

                writer.close();
                osw.close();
                outputStream.close();
                socket.close();
                LogUtil.LogShow(LogUtil.TAG,"正在发送！"+filename.size(),111);
                PRClien.getInstance().sendPushMessage('。', "正在发送"+filename.size());
                socket2 = new Socket(destinationIP, port);
                OutputStream outputStream2 = socket2.getOutputStream();
                fis = new FileInputStream(paths.get(index));
                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1024-byte chunks; closing outputStream2 afterwards is what tells the
                // peer the file has ended.
                while ((len = fis.read(buffer, 0, buffer.length)) != -1) {
                    outputStream2.write(buffer, 0, len);
                }
                outputStream2.close();
                fis.close();
                socket2.close();
                PRClien.getInstance().sendPushMessage('。', filename.get(index)+"  发送完成");
                LogUtil.LogShow(LogUtil.TAG,"发送完成！",111);
            }
            // Reached only when every file went through; any exception ends the loop, so files
            // after the failing one are not sent and this finish push is skipped.
            PRClien.getInstance().sendPushMessage('\u3003', "finish");
		} catch (Exception e) {
			PRClien.getInstance().sendPushMessage('。', "发送错误:\n" + e.getMessage());
			LogUtil.LogShow(LogUtil.TAG,"发送错误！",111);
		} finally {
			// On the normal path these objects are already closed; after a failure they release
			// whatever the loop left open.
			closeQuietly(fis);
			closeQuietly(socket2);
			closeQuietly(socket);
		}
	}
	
	/**
	 * 构造发送给设备的消息。
	 */
	public String sendMsgJson(int type,String data) {
		// Every branch adds deviceid, msg "udp_msg_send_cmd", toip and type; type 8 omits fromip
		// and puts the name under music_name instead of content, and an unlisted type returns
		// "{}". org.json's put removes a key whose value is null, so an unknown client or server
		// address leaves fromip or toip out.
		JSONObject jsonObject = new JSONObject();
		
		if(type == 1){
			try {
				jsonObject.put("deviceid",
						MainApplication.getInstance().getmDeviceBean().getDeviceId());
				jsonObject.put("msg", "udp_msg_send_cmd");
				jsonObject.put("fromip", getClientIPAddress());
				jsonObject.put("toip", getServerIPAddress());
				jsonObject.put("content", "");
				jsonObject.put("type", type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(type == 2){
			try {
				jsonObject.put("deviceid",
						MainApplication.getInstance().getmDeviceBean().getDeviceId());
				jsonObject.put("msg", "udp_msg_send_cmd");
				jsonObject.put("fromip", getClientIPAddress());
				jsonObject.put("toip", getServerIPAddress());
				// Type 2 ignores data and always sends this fixed text.
				jsonObject.put("content", "发送文本信息");
				jsonObject.put("type", type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(type == 3){//文件名。
			try {
				jsonObject.put("deviceid",
						MainApplication.getInstance().getmDeviceBean().getDeviceId());
				jsonObject.put("msg", "udp_msg_send_cmd");
				jsonObject.put("fromip", getClientIPAddress());
				jsonObject.put("toip", getServerIPAddress());
				jsonObject.put("content", data);
				jsonObject.put("type", type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(type == 4){//文件传输完成。
			try {
				jsonObject.put("deviceid",
						MainApplication.getInstance().getmDeviceBean().getDeviceId());
				jsonObject.put("msg", "udp_msg_send_cmd");
				jsonObject.put("fromip", getClientIPAddress());
				jsonObject.put("toip", getServerIPAddress());
				jsonObject.put("content", "finish");
				jsonObject.put("type", type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(type == 5){//手机发送绘本ID。
			try {
				jsonObject.put("deviceid",
						MainApplication.getInstance().getmDeviceBean().getDeviceId());
				jsonObject.put("msg", "udp_msg_send_cmd");
				jsonObject.put("fromip", getClientIPAddress());
				jsonObject.put("toip", getServerIPAddress());
				// Type 5 ignores data and sends the current book's id.
				jsonObject.put("content", PRClien.getInstance().getmBookItem().getId());
				jsonObject.put("type", type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(type == 6){//绘本ID与录音。
			try {
				jsonObject.put("deviceid",
						MainApplication.getInstance().getmDeviceBean().getDeviceId());
				jsonObject.put("msg", "udp_msg_send_cmd");
				jsonObject.put("fromip", getClientIPAddress());
				jsonObject.put("toip", getServerIPAddress());
				jsonObject.put("content", getBookSoundContent(data));
				jsonObject.put("type", type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(type == 8){//音乐名。
			try {
				jsonObject.put("deviceid",
						MainApplication.getInstance().getmDeviceBean().getDeviceId());
				jsonObject.put("msg", "udp_msg_send_cmd");
				jsonObject.put("toip", getServerIPAddress());
				jsonObject.put("music_name", data);
				jsonObject.put("type", type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		JSONObject ExtraObject = jsonObject;
		String sendMsg = ExtraObject.toString();
		return sendMsg;
	}

	/************************************************
	 *****************接收数据***********************
	 ************************************************/
    public void ReceiveMsgToDeviceTel() {
        // Handles exactly one connection and reads only its first line. The raw text is reported
        // before parsing, so the Handler sees it even for messages analysisReceiveMsg rejects. For
        // a type 3 header, analysisReceiveMsg blocks this same thread on a second accept for the
        // file body.
        Socket socket = null;
        try {
            socket = server.accept();
            InputStream inputStream = socket.getInputStream();
            InputStreamReader isr = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(isr);
            String jsonData = reader.readLine();
            reader.close();
            isr.close();
            inputStream.close();
            socket.close();
            SendMessage(GET_RECEIVE_MSG, "接收:" + jsonData);
            analysisReceiveMsg(jsonData);
        } catch (Exception e) {
            SendMessage(GET_RECEIVE_MSG, "接收错误:\n" + e.getMessage());
        } finally {
            closeQuietly(socket);
        }
    }
    

    /**
     * Returns false on malformed JSON, missing deviceid, msg or type, a non-integer type, or a
     * missing content for types that read it. Once those parse, it returns true even when deviceid
     * or msg do not match and nothing is dispatched, and also after a failed type 3 transfer.
     */
    public boolean analysisReceiveMsg(String jsonBody) {
		try {
			JSONObject obj = new JSONObject(jsonBody);
			if (obj.has("deviceid") && obj.has("msg") && obj.has("type")) {
				int type = obj.getInt("type");
				String deviceID = obj.getString("deviceid");
				String msg = obj.getString("msg");
				if (deviceID.equals(MainApplication
						.getInstance().getmDeviceBean().getDeviceId())
						&& msg.equals("udp_msg_send_cmd")) {
					// Type 1 takes content as the peer's address, so later sends go there.
					if(type == 1){//设备发来IP地址。
						String content = obj.getString("content");
						SendMessage(GET_RECEIVE_MSG, "获取IP地址："+content);
						if(!LogUtil.LogOFF){
							LogUtil.LogShow("MySoundActivity", "\n获取IP地址："+content,112);
						}
						if(content != null){
							setServerIPAddress(content);
						}
						PRClien.getInstance().sendPushMessage('\u3004',content);
					}else if(type == 2){
					}else if(type == 3){
					    //接收文件。
					    String filename = obj.getString("content");
					    Socket socket = null;
					    FileOutputStream fos = null;
					    try {
					        // The file body must be the next connection this server accepts;
					        // whatever connection arrives here is written to the file, read until
					        // the peer closes it.
					        socket = server.accept();
					        InputStream is = socket.getInputStream();
					        // The target is <external
					        // storage>/proschoolrobot/filesynchronize/<deviceId>/<name>; saveFile
					        // deletes an existing file of that name, so a repeated transfer
					        // replaces it.
					        File file = saveFile(
					        		Environment.getExternalStorageDirectory().getPath()
					        		+"/proschoolrobot/filesynchronize/"
					        		+MainApplication.getInstance().getmDeviceBean().getDeviceId()+"/", 
					        		filename);
					        fos = new FileOutputStream(file);
					        byte[] buffer = new byte[1024];
					        int len;
					        while ((len = is.read(buffer)) != -1) {
					            fos.write(buffer, 0, len);
					        }
					        fos.close();
					        is.close();
					        socket.close();
					        // GET_RECEIVE_FILE_MSG goes out only on success; errors are reported
					        // as GET_RECEIVE_MSG.
					        SendMessage(GET_RECEIVE_FILE_MSG, filename+"接收完成");
					        return true;
					    } catch (Exception e) {
					    	SendMessage(GET_RECEIVE_MSG, "接收错误:\n" + e.getMessage());
					    } finally {
					    	closeQuietly(fos);
					    	closeQuietly(socket);
					    }
					}else if(type == 4){ //文件传输完成。
						// Type 4 only notifies the Handler; no state changes.
						SendMessage(GET_RECEIVE_FINISH, "文件传输完成:\n");
					}else if(type == 5){
						String content = obj.getString("content");
						// Types 5 and 6 forward content unchanged to PRClien with different marker
						// characters; type 2 is accepted and ignored.
						PRClien.getInstance().sendPushMessage('\u3005',content);
					}else if(type == 6){
						String content = obj.getString("content");
						PRClien.getInstance().sendPushMessage('\u3006',content);
					}
				}
				return true;
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return false;
	}
    
    /**
	 * 保存文件，已存在则先删除。
	 */
	
	public File saveFile(String fileName, String File) {
		// The first parameter is the directory and the second the file name. Missing directories
		// are created; the returned File is not created here, only an existing one deleted, and
		// the caller's FileOutputStream creates it. Example: directory ".../abc/" with name
		// "sub/x.mp3" gives ".../abc/x.mp3". On an exception it returns whatever file holds,
		// possibly null.
		File file = null;
		try {
			File filePath = new File(fileName);
			if (!filePath.exists()) {
				filePath.mkdirs();
			}
			// 只取文件名部分，防止写到目录之外
			file = new File(fileName, new File(File).getName());
			if (file.exists()) {
				file.delete();
			}
			return file;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}
	
	/**
	 * 去除"/"。
	 */
	public String getIPAddress(String address) {
		if(address.contains("/")){
			address = address.substring(1, address.length());
		}
		return address;
	}
	
	/**
	 * Written by the receive thread and the broadcast listener, read by the sending threads.
	 */
	public void setServerIPAddress(String ip){
		this.ServerIPAddress = ip;
	}
	public String getServerIPAddress(){
		return ServerIPAddress;
	}
	
	public String getClientIPAddress(){
		return ClientIPAddress;
	}
	public void setClientIPAddress(String ip){
		this.ClientIPAddress = ip;
	}
	
	/**
	 * 发送录音文件发送给设备。
	 */
	public void SendRecordFileToevice(){
		if (!LogUtil.LogOFF) {
			LogUtil.LogShow("MySoundActivity", "\n SendRecordFileToevice",112);
		}
		// Sends every mp3 in the current sound's folder as type 3 transfers on a new thread so the
		// caller is not blocked; nothing happens when the list is empty.
		final ArrayList<String> paths = getPhotoes();
	    if(paths != null && paths.size() > 0){
			final ArrayList<String> fileNames = new ArrayList<String>();
			if (paths != null) {
				for (int i = 0; i < paths.size(); i++) {
					Uri uri = Uri.parse(paths.get(i));
					// Takes the last path segment, e.g. "/sdcard/a/b/p1.mp3" gives "p1.mp3",
					// keeping fileNames index-aligned with paths as SendFile requires.
					String fileName = uri.getLastPathSegment();
					fileNames.add(fileName);
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The peer address is read when the thread runs; while it is still null
						// the files are skipped without any report.
						if(getServerIPAddress() != null){
						   UDPManager.this.SendMsgToDeviceTel(3,getServerIPAddress(), 
								UDPManager.MSG_PORT, fileNames, paths, null);
						}
					}
				}).start();
			}
	    }
	}
	
	/**
	 * 获取当前绘本录音文件路径。
	 */
	public ArrayList<String> getPhotoes(){
		// Returns an empty list, never null, when the device id, current book, its id, current
		// sound item or its title is missing; otherwise it lists <external
		// storage>/proschoolrobot/<deviceId>/<bookId>/<title>/.
		ArrayList<String> path = new ArrayList<String>();
		if(MainApplication.getInstance().getmDeviceBean().getDeviceId() == null
			|| PRClien.getInstance().getmBookItem() == null
			|| PRClien.getInstance().getmBookItem().getId() == null
			|| PRClien.getInstance().getmSoundItem() == null){
			return path;
		}
		String title = PRClien.getInstance().getmSoundItem().getSoundTitle();
		if(title == null){
			return path;
		}
		path = getPictures(Environment.getExternalStorageDirectory().getPath()
					+"/proschoolrobot/"
					+MainApplication.getInstance().getmDeviceBean().getDeviceId()+"/"
					+PRClien.getInstance().getmBookItem().getId()+"/"
					+title+"/");
		return path;
	}
	
	/**
	 * 发送录音文件发送给设备。
	 */
	public void SendRecordFileToevice(String page){
		if (!LogUtil.LogOFF) {
			LogUtil.LogShow("MySoundActivity", "\n SendRecordFileToevice",112);
		}
		// Same as the no-argument overload except that the folder path comes from the caller.
		final ArrayList<String> paths = getPhotoes(page);
	    if(paths != null && paths.size() > 0){
			final ArrayList<String> fileNames = new ArrayList<String>();
			if (paths != null) {
				for (int i = 0; i < paths.size(); i++) {
					Uri uri = Uri.parse(paths.get(i));
					String fileName = uri.getLastPathSegment();
					fileNames.add(fileName);
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						if(getServerIPAddress() != null){
						   UDPManager.this.SendMsgToDeviceTel(3,getServerIPAddress(), 
								UDPManager.MSG_PORT, fileNames, paths, null);
						}
					}
				}).start();
			}
	    }
	}
	
	/**
	 * 获取指定目录下的录音文件路径。
	 */
	public ArrayList<String> getPhotoes(String title){
		// title is used as the full directory path given to getPictures.
		ArrayList<String> path = new ArrayList<String>();
		if(title == null){
			return path;
		}
		path = getPictures(title);
		return path;
	}
	
	
	/**
	 * 文件过滤，只保留 mp3 文件。
	 */
	public ArrayList<String> getPictures(String strPath) {
		// Lists only the direct children of strPath; listFiles returns null when the path is not a
		// readable directory, giving an empty list. The extension is taken from the last dot of
		// the whole path and compared case-insensitively, so "/x/a.MP3" is kept while
		// "/x.d/readme" yields ".d/readme" and is dropped. Order follows listFiles, which is
		// unspecified.
		ArrayList<String> list = new ArrayList<String>();

		File file = new File(strPath);

		File[] allFiles = file.listFiles();

		if (allFiles == null)
			return list;

		for (int i = 0; i < allFiles.length; i++) {
			File f = allFiles[i];

			if (f.isFile()) {
				int i1 = f.getPath().lastIndexOf(".");
				if (i1 <= 0) {
					continue;
				}

				String fileName = f.getPath();
				fileName = fileName.substring(i1);
				if (fileName.toLowerCase().equals(".mp3")) {
					list.add(f.getPath());
					continue;
				}
			}
		}
		return list;
	}


	/**
	 * Status messages from every thread in this class go to this Handler, which handles them on
	 * its own Looper's thread.
	 */
	public Handler getmHandle() {
		return mHandle;
	}

	public void setmHandle(Handler mHandle) {
		this.mHandle = mHandle;
	}

	/**
	 * isSound is only stored and returned here; no method in this class reads it.
	 */
	public boolean isSound() {
		return isSound;
	}

	public void setSound(boolean isSound) {
		this.isSound = isSound;
	}

}
