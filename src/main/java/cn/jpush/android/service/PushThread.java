/*
 * Runs one complete push session on its own thread against the native layer in PushProtocol. It
 * closes any old connection handle, opens a new one, resolves the server address and initializes
 * the link. Next it makes sure a registration exists, then logs in with a digest of the password.
 * After a successful login it reads incoming pushes until the link ends. The session state is
 * shared through service.connection, an int handle where 0 means none, and through the static
 * fields of PushService; every exit path closes that handle first.
 */
package cn.jpush.android.service;

import cn.jpush.android.util.AppUtils;
import cn.jpush.android.util.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PushThread extends Thread {

    private static final String[] strings;

    /**
     * Owner of the connection handle and of every callback this thread reports to; run reads and
     * overwrites service.connection in place.
     */
    final PushService service;

    /**
     * Starts true and is cleared only after the receive loop ends, so it stays true through a
     * failed setup or login.
     */
    boolean running = true;

    public PushThread(PushService srv){
        service = srv;
    }

    @Override
    public final void run(){
        new StringBuilder(strings[8]).append(this.getId());
        Logger.verbose();
        PushService.onConnectThreadStart();

        //判断已经建立的连接, 如果已经建立, 则断掉
        try{
            if(service.connection!=0){
                // Close returns the new handle value, and it is stored back so the later
                // connection != 0 checks see the closed state.
                service.connection = PushProtocol.Close(service.connection);
            }
        }catch(Exception e){
            Logger.debug();
        }

        try{
            service.prepareConnection();
            service.connection = PushProtocol.InitConn();
            
            // 解析域名
            if(PushService.serverHost != null) {
                try {
                    // If the lookup fails the exception is swallowed and serverIp keeps its
                    // previous value, so InitPush falls back to the last known address.
                    PushService.serverIp = InetAddress.getByName(PushService.serverHost).getHostAddress();
                    new StringBuilder(strings[10]).append(PushService.serverIp);
                    Logger.debug();
                } catch (UnknownHostException e) {
                    // ignore
                }
            }

            // 初始化与server的链接
            new StringBuilder(strings[7]).append(PushService.serverIp).append(strings[17]).append(PushService.serverPort);
            Logger.debug();
            int bRet = PushProtocol.InitPush(service.connection, PushService.serverIp,
                                             PushService.serverPort);

            // Any nonzero InitPush result aborts before login; onDisconnected then gets 0 instead
            // of the InitPush code, because bRet is reset first.
            if(bRet!=0){
                new StringBuilder(strings[14]).append(this.getId());
                Logger.debug();
                if(service.connection!=0){
                    service.connection = PushProtocol.Close(service.connection);
                }
                bRet = 0;
                service.onDisconnected(bRet);
                return;
            }

            String.format(strings[13], bRet);
            Logger.debug();

            // 判断注册信息是否存在, 若不存在则注册
            if(!PushService.registered){
                PushService.registered = PushService.loadRegistration(service.getApplicationContext());
            }

            // Registration runs when any of the flag, uid or password is missing, and it may fill
            // in uid.
            if(!PushService.registered || PushService.uid == 0L || PushService.password == null){
                service.register();
            }

            // A uid still 0 after registering means login cannot proceed, so the session closes
            // and reports 0.
            if(PushService.uid == 0L){
                Logger.log(strings[11], strings[9] + this.getId());
                bRet = 0;

                if(service.connection!=0){
                    service.connection = PushProtocol.Close(service.connection);
                }
                service.onDisconnected(bRet);
                return;
            }

            // 向server登录
            bRet = pushLogin();
            switch(bRet){
            case 0:
            // Code 9999 counts as a successful login like 0, but it also schedules a retry with
            // the value 6000 once login handling is done.
            case 9999: {
                Logger.log(strings[11], strings[12] + AppUtils.getSummary(service.getApplicationContext()));

                service.onLoginSuccess(0);

                if(PushService.keepAliveEnabled){
                    service.refreshKeepAlive();
                }

                try{
                    service.afterLogin();
                }catch(Exception e1){
                }

                if(bRet == 9999){
                        service.scheduleRetry(6000);
                }

                // A positive RecvPush result is passed to handleMessage and refreshes keep-alive;
                // -994 just loops again, and any other zero or negative code leaves the loop. The
                // wait argument is 24*60*60 = 86400.
                for(; ;) {
                    bRet = PushProtocol.RecvPush(service.connection,
                                                 service.recvBuffer, 24 * 60 * 60);
                    String.format(strings[16], bRet);
                    Logger.debug();

                    if(bRet > 0) {
                        if(PushService.keepAliveEnabled){
                            service.refreshKeepAlive();
                        }
                        service.handleMessage(bRet);
                    } else {
                        if(bRet != -994) {
                            break;
                        }
                    }

                    try {
                       // Interrupting the thread during this pause is one of the ways the loop
                       // ends.
                       sleep(100L);
                    }  catch (InterruptedException localInterruptedException) {
                        Logger.error();
                        break;
                    }
                }
                
                running = false;
                new StringBuilder(strings[15]).append(this.getId());
                Logger.info();
                break;
            }
            default: {
                Logger.log(strings[11], strings[6] +
                                      PushProtocol.GetEsg(service.connection));

                // 判断错误码
                if(bRet > 0){
                    service.onLoginRefused();
                } else if(bRet < 0) {
                    service.onLoginFailed(0L);
                }

                break;
            }
            }

            //关闭socket连接
            if(service.connection!=0){
                // Both the success and failure paths reach here, so onDisconnected gets the last
                // code: the loop exit code or the login result.
                service.connection = PushProtocol.Close(service.connection);
            }
            service.onDisconnected(bRet);
        }catch(Exception e){
            Logger.error();
        }
    }

    /**
     * Hashes the password, formats each digest byte with strings[3] and logs in with uid, the
     * digest text and a packed number; returns -1 when there is no connection.
     * PushService.password must be non-null, and getBytes uses the platform default charset.
     */
    private int pushLogin() throws NoSuchAlgorithmException{
        MessageDigest md = MessageDigest.getInstance(strings[4]);
        byte[] digest_bytes = md.digest(PushService.password.getBytes());

        StringBuilder digest_buf = new StringBuilder(2 * digest_bytes.length);
        for(byte b : digest_bytes){   
            digest_buf.append(String.format(strings[3], b));
        }

        String digest_str = digest_buf.toString();

        String.format(strings[1], PushService.uid, digest_str);
        Logger.debug();

        int bRet = -1;
        String[] parts  = strings[0].split(strings[5]);
        // Packs the first three split parts as (a<<16)+(b<<8)+c; for example parts 1, 2, 3 give
        // 65536+512+3 = 66051, and any part above 255 spills into the next field.
        int packed = (Integer.parseInt(parts[0]) << 16) +
                     (Integer.parseInt(parts[1]) << 8) +
                     Integer.parseInt(parts[2]);
        if(service.connection!=0){
            bRet = PushProtocol.LogPush(service.connection, PushService.uid,
                                        digest_str, packed);
        }

        String.format(strings[2], bRet);
        Logger.debug();
        return bRet;
    }

    // 解密字符串常量
    private static String decode(String encoded){
        // XORs each char with a key picked by its position mod 5, cycling through five fixed keys,
        // and interns the result; applying it twice gives back the input.
        char[] chars = encoded.toCharArray();
        int k = 0;
        do{
            int key;
            switch(k % 5){
            case 0:
                key = 114;
                break;
            case 1:
                key = 85;
                break;
            case 2:
                key = 22;
                break;
            case 3:
                key = 120;
                break;
            default:
                key = 124;
                break;
            }
            chars[k] = (char)(chars[k] ^ key);
            k++;
        }while(k < chars.length);
        return new String(chars).intern();
    }
    

    static{
        // Runs once when the class loads, before run or pushLogin can read strings, and decodes
        // each entry into the same index of an 18-slot array.
        final String[] encoded = {
            "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", ""
        };
        final String[] s = new String[18];
        for(int i = 0; i < encoded.length; i++){
            s[i] = decode(encoded[i]);
        }

        strings = s;

    }
}
