package org.landatec.xmlsocket.event;

import org.w3c.dom.Document;

/**
 * XMLソケットのイベントを受け取るリスナのインタフェース
 */
public interface XMLSocketListener {

	/**
	 * 接続処理の完了時のメソッド。
	 * @param success 接続に成功すれば true、失敗すれば false
	 */
	public void onConnect(boolean success);
	
	/**
	 * 接続が切れた時のメソッド。
	 */
	public void onClose();
	
	/**
	 * エラー発生時のメソッド。
	 * @param e 発生した例外
	 */
	public void onError(Exception e);
	
	/**
	 * タイムアウト発生時のメソッド。
	 */
	public void onTimeout();
	
	/**
	 * データを文字列で受け取るメソッド。
	 * @param data 受信したデータ
	 */
	public void onData(String data);
	
	/**
	 * XMLデータを受け取るメソッド。
	 * @param doc 受信したXML文書
	 */
	public void onXML(Document doc);

}
