/*
 * Sends one UDP datagram per run, holding the action bytes followed by data, preceded by a
 * two-byte length from ByteUtils.toBytes. An action equal to strings[0] goes to the secondary host
 * and port in ServiceInterface; every other action goes to the primary pair. If sending fails with
 * an I/O error, the data is stored through PendingPackets with its action, and the socket is
 * closed in every case.
 */
package cn.jpush.android.service;

import cn.jpush.android.AppContextHolder;
import cn.jpush.android.data.PendingPackets;
import cn.jpush.android.util.ByteUtils;
import cn.jpush.android.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

final class UdpSender implements Runnable{

	private static final String[] strings;
	
    /**
     * Chooses the destination and is also sent as the start of the payload.
     */
    final String action;

    final byte[] data;

    UdpSender(String action, byte[] data){
        this.action = action;
        this.data = data;
    }

    @Override
    public final void run() {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            // A socket timeout in Java applies only to receives, and this class only sends.
            socket.setSoTimeout(20000);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(action.getBytes());
            baos.write(data);
            byte[] temp = baos.toByteArray();
            baos = new ByteArrayOutputStream();
            //length
            byte[] tempLength = ByteUtils.toBytes(temp.length, 2);
            baos.write(tempLength);
            baos.write(temp);
            byte[] toSend = baos.toByteArray();
            String ip;
            int port;
            if (strings[0].equals(action))
            {
                ip = ServiceInterface.secondaryHost;
                port = ServiceInterface.secondaryPort;
            } else
            {
                ip = ServiceInterface.primaryHost;
                port = ServiceInterface.primaryPort;
            }
            // The host is resolved on every send; an UnknownHostException is an IOException, so it
            // ends in the save path below.
            DatagramPacket packet = new DatagramPacket(toSend, toSend.length, InetAddress.getByName(ip), port);
            socket.send(packet);
        } catch (SocketException e) {
            Logger.error();
            String s = new String(data);
            new StringBuilder(strings[1]).append(s);
            Logger.debug();
            // The payload is stored as a default-charset String together with its action.
            PendingPackets.save(AppContextHolder.context, action, s);
        } catch (IOException e) {
            Logger.error();
            String s = new String(data);
            new StringBuilder(strings[1]).append(s);
            Logger.debug();
            PendingPackets.save(AppContextHolder.context, action, s);
        } finally {
            // The socket is null only when its constructor threw.
            if (socket != null) {
                socket.close();
            }
        }
    }

    // 解密字符串常量
    private static String decode(String encoded){
    	// Same position-mod-5 XOR scheme as the other decoder, but with its own five keys.
    	char[] chars = encoded.toCharArray();
    	int k = 0;
    	do
    	{
    		int key;
    		switch(k % 5)
    		{
    		case 0:
    			key = 64;
    			break;
    		case 1:
    			key = 71;
    			break;
    		case 2:
    			key = 60;
    			break;
    		case 3:
    			key = 66;
    			break;
    		default:
    			key = 70;
    			break;
    		}
    		chars[k] = (char)(chars[k] ^ key);
    		k++;
    	}
    	while(k < chars.length);
    	return new String(chars).intern();
    }
    
    static{
    	final String[] encoded = { "", "" };
    	final String[] s = new String[2];
    	for(int i = 0; i < encoded.length; i++)
    	{
    		s[i] = decode(encoded[i]);
    	}
    	
    	strings = s;
    	
    	}
}
