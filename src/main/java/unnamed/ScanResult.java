/*
 * Serializable record of one scanned app or file: path, app name, version, package, icon bytes,
 * timestamps, whitelist and system flags, detection name, description and level.
 * ScanResultDbHelper fills it from a database row, and the handlers and adapters read the package,
 * path, level and names. versionCode, appVersion and lastUpdateTime have setters but no getters
 * here.
 */
package unnamed;

import java.io.Serializable;

public class ScanResult  implements Serializable{
	//扫描到的文件路径
	private String scanPath;
	//应用名称
	private String appName;
	//应用版本号
	private String appVersion;
	private int versionCode;
	private String packageName;
	/**
	 * Raw image bytes from the app_icon blob; WhiteListAdapter turns them into a drawable with
	 * ImageUtils.decodeDrawable.
	 */
	private byte[] icon;
	private long createTime;
	private long lastUpdateTime;
	/**
	 * Both flags default to 0 and are filled from integer columns.
	 */
	private int whiteFlag =0;
	private int systemFlag = 0; ///是否是系统文件
	private String vName; ///病毒名称
	private String description;
	/**
	 * ScanEventHandler shows a dialog when this is nonzero, and ScanUiHandler passes it to
	 * onVirusFound.
	 */
	private int level;
	
	public int getWhiteFlag() {
		return whiteFlag;
	}

	public void setWhiteFlag(int whiteFlag) {
		this.whiteFlag = whiteFlag;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setScanPath(String scanPath) {
		this.scanPath = scanPath;
	}
	public void setIcon(byte[] icon) {
		this.icon = icon;
	}
	public int getSystemFlag() {
		return systemFlag;
	}

	public void setSystemFlag(int systemFlag) {
		this.systemFlag = systemFlag;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public byte[] getIcon() {
		return icon;
	}
	public String getScanPath() {
		return scanPath;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	
	public String getAppName(){
		return appName;
	}
	
	public void setVName(String vName){
		this.vName = vName;
	}


	public String getPackageName(){
		return packageName;
	}
	
	public void setDescription(String description){
		this.description = description;
	}

	public long getCreateTime(){
		return this.createTime;
	}
	
	public String getVName(){
		return this.vName;
	}
	
	public int getLevel(){
		return this.level;
	}

	public String getDescription(){
		return this.description;
	}
}
