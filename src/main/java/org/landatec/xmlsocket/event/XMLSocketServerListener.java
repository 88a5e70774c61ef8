package org.landatec.xmlsocket.event;

import org.landatec.xmlsocket.XMLSocketNIO;

/**
 * サーバソケット待ち受けリスナの標準インタフェース
 */
public interface XMLSocketServerListener {
	/**
	 * 待ち受け開始時のメソッド。
	 * @param success 待ち受けに成功すれば true、失敗すれば false
	 */
	public void onOpen(boolean success);
	
	/**
	 * 待ち受け満了のメソッド。
	 */
	public void onClose();
	
	/**
	 * エラー発生時のメソッド。
	 * @param e 発生した例外
	 */
	public void onError(Exception e);

	/**
	 * NewClient発生時のメソッド
	 * ここで渡されたXMLSocketNIOにリスナを登録可能
	 * @param nio XMLSocketの終端データハンドラ
	 */
	public void onNewClient(XMLSocketNIO nio);
}
