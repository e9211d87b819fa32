package com.brinofen.sxy.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtils {
	private String SDPATH;

	public FileUtils() {
		// 得到当前外部存储设备的目录
		SDPATH = Environment.getExternalStorageDirectory() + "/";
	}

	/**
	 * 获得SD卡根路径
	 */
	public String getSDPATH() {
		return SDPATH;
	}

	/**
	 * 在SD卡上创建文件
	 * 
	 * @throws IOException
	 */
	public File creatSDFile(String fileName) throws IOException {
		// If the file already exists, createNewFile returns false and the same File is still
		// returned; a missing parent directory makes it throw IOException.
		File file = new File(SDPATH + fileName);
		file.createNewFile();
		return file;
	}

	/**
	 * 在SD卡上创建目录
	 */
	public File creatSDDir(String dirName) {
		File dir = new File(SDPATH + dirName);
		dir.mkdirs();
		return dir;
	}

	/**
	 * 判断文件是否存在
	 */
	public boolean isFileExist(String fileName) {
		File file = new File(SDPATH + fileName);
		return file.exists();
	}

	/**
	 * 将一个InputStream里面的数据写入到SD卡中
	 */
	public File write2SDFromInput(String path, String fileName,
			InputStream input) {
		File file = null;
		OutputStream output = null;
		try {
			creatSDDir(path);
			// path is joined directly to fileName, so it needs its own trailing separator for the
			// file to land inside that directory.
			file = creatSDFile(path + fileName);
			output = new FileOutputStream(file);
			// Copies in 20480-byte chunks until read returns -1. Any exception makes the method
			// return null. output is always closed in finally, while input stays open for the
			// caller.
			byte buffer[] = new byte[20480];
			int temp;
			while ((temp = input.read(buffer)) != -1) {
				output.write(buffer, 0, temp);
			}
			output.flush();
		} catch (Exception e) {
			e.printStackTrace();
			file = null;
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}
	// 将指定范围内的字符转换为Unicode转义形式
	 public static String chinaToUnicode(String str) {
         String result = "";
         for (int i = 0; i < str.length(); i++) {      
            int chr1 = str.charAt(i);      
            if(chr1 >= 12290 && chr1 <= 171941) {
               result+="\\u" + Integer.toHexString(chr1);      
            }else{      
             result+= str.charAt(i);                    
            }      
          }      
           
        return result;
}  
}
