/*
 * Keeps one TCP connection to a database server and handles the byte-level protocol over it. The
 * connection goes to one of three targets: a fixed host, a random entry from a shared IP pool, or
 * the next entry in round-robin order. A handshake sends the connect string and expects a reply
 * starting with 'K'. Outgoing commands, integers and row data are framed into ByteBuffers and pass
 * through sendBuffer; replies are consumed from recbyteBuffer by readBytes and the
 * readByte/readInt/readLong/readStr helpers, which refill it from the channel. Request/reply
 * exchanges are serialized with the mutex and the bLocked flag, while streamed uploads hand reply
 * parsing to a Receive thread that raises isRecived. On I/O failure most send and read paths close
 * the channel and call buildNewConnection, which reports through connState.
 */
package com.pelvovex.cloudjdbc;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

public class ConnectionIO {

	/**
	 * Holds the time the channel last connected; it is set again after each fixed-host or random
	 * connect and once more before the handshake in the constructor.
	 */
	long ConnectBeginTime = 0;
	public LogWriter lw = null;
	int sessionId = 0;

	/**
	 * The constructor and buildNewConnection send any value other than 0 or 1 down the round-robin
	 * path.
	 */
	private int connIOType; // ConnectionIO 类型  0:简单连接,非负载均衡也非容灾; 1:随机IP连接; 2:循环ip连接
	/**
	 * Key into Connection.ipPool; the unpruned backup list for the same key is stored under
	 * hashKey + "ipsbak".
	 */
	private String connIOHashKey;//map key

	private boolean useSSL = false;

	private String passwd;

	private String serverIp;

	private int serverPort;

	/**
	 * Filled, along with trail_key, by the socket reads in doHandShakeSSL and exposed through
	 * getPublic_key.
	 */
	private byte[] public_key = new byte[32];

	private byte[] trail_key = new byte[32];

	/**
	 * Passed to SSL.init_key; nothing in this class writes to it.
	 */
	private byte[] key = new byte[32];

	private TurningComputer turing_read = new TurningComputer();

	private TurningComputer turing_send = new TurningComputer();

	private final Object mutex = new Object();// 锁的提供者

	/**
	 * Read and written through synchronized accessors; executeOther and sendTaskNum also change it
	 * while holding mutex, and flush and resumeConnection clear it directly.
	 */
	private volatile boolean bLocked = false;// 是否加锁标识, 在设置状态时置为true,在准备就绪之后设置为false代表解锁

	private SocketChannel socketChannel = null;// 网络socket通道

	private ByteBuffer byteBuffer = null;// 缓冲区
	/**
	 * Kept in read mode between calls: position to limit is the received data that no read helper
	 * has consumed yet.
	 */
	private ByteBuffer recbyteBuffer = null;// 用来接收数据的缓冲区

	/**
	 * Zero means no byte is held, so a pushed-back zero byte cannot be told apart from an empty
	 * slot.
	 */
	private byte controlByte = 0;// 控制码,用于处理已经读取出的数据包,不能再放回缓冲区中的情况

	/**
	 * 0x4000 is 16384 bytes, which is also the capacity of both buffers, so capacity checks
	 * against byteBuffer and against bufferSize agree.
	 */
	private static int bufferSize = 0x4000;// 缓冲区容量默认 16K

	/**
	 * 2048 * 1024 = 2,097,152 bytes, compared with the SQL text after it is encoded in charSet.
	 */
	private static int maxCommandLength = 2048 * 1024;// SQL命令的最大长度 2M

	private volatile int connState = 0;// 0-连接重用,1-重新建立连接,-1-连接关闭端口(不可用时)

	private boolean isClosed;// 是否关闭标志

	private String host = null;

	private int port = 5138;// 与服务器连接的端口

	String connectString = null;// 连接时使用的命令串

	HashMap<String, Vector<String>> connIpsPool = null;

	boolean is_Object = false;

	static final String exc = "xugu :";

	private String charSet = "GBK"; // 用于记录字符集的字段,此处是默认GBK

	/**
	 * Incremented by sendCommand and sendCommand0; both counters go back to 1 in resumeConnection.
	 */
	long sqlCountIn = 1;

	long sqlCountOut = 1;

	/**
	 * streamError, streamErrVector and streamWarning are filled by the Receive thread and read and
	 * reset by flush.
	 */
	SQLException streamError = null;

	Vector<String> streamErrVector = new Vector<String>();

	String streamWarning = null;

	Receive rcThread = null;

	/**
	 * Volatile so that the polling loops in flush and endStream see the value the Receive thread
	 * writes.
	 */
	volatile boolean isRecived = false;// 接收标志

	private boolean isHalt = false;

	/**
	 * One shared static instance, so every thrower hands out the same exception object and stack
	 * trace.
	 */
	public static SQLFeatureNotSupportedException unSupportException = new SQLFeatureNotSupportedException("[E55000]\u865a\u8c37JDBC\u6682\u4e0d\u652f\u6301\u8be5\u65b9\u6cd5");

	int stIdGen = 0;
	
	public long serverStartT;
	
	public long recvStartT;


	private String executeSQL;


	public void setExecuteSQL(String executeSQL) {
		this.executeSQL = executeSQL;
	}

	/**
	 * 构造函数 连接到服务器，实例化 byteBuffer 并初始化字段
	 * @param host 服务器IP地址
	 * @param port 服务器端口号
	 * @param connectString 用户数据库名，用户名，用户密码，数据库访问模式
	 * @param charset 中文字符集，默认GBK
	 * @throws SQLException sql异常
	 */
	ConnectionIO(String host, int port, String connectString, String charset, String hashKey, int ioType, String passwd, boolean useSSL, boolean printVersion) throws SQLException {
		// 保存IP,端口,以及连接串
		this.host = host;
		this.port = port;
		this.connectString = connectString;
		this.connIOType = ioType;//连接IO类型
		this.connIOHashKey = hashKey;//连接IO hash key
		this.useSSL = useSSL;
		this.passwd = passwd;

		// 实例化ByteBuffer
		byteBuffer = ByteBuffer.allocate(bufferSize);
		recbyteBuffer = ByteBuffer.allocate(bufferSize);

		// 创建SocketChannel
		if(ioType == 0){
			//创建socket channel
			createSocketChannel();
		}else if(ioType == 1){
			// The lock is needed because the random and round-robin paths modify the shared
			// Connection.ipPool lists and the Connection.roundIdx counter.
			synchronized(Connection.ipPoolLock){
				//创建随机连接socket channel
				createSocketChannelRandom(0, hashKey);
			}
		}else{
			synchronized(Connection.ipPoolLock){
				//创建循环连接socket channel
				createSocketChannelRound(0, hashKey);
			}
		}

		// lw is set only when printVersion is true and stays null otherwise.
		if(printVersion){
			lw = LogWriter.getInstance();
		}

		ConnectBeginTime = System.currentTimeMillis();

		// 连接握手,并测试双向连通性
		try {
			// A false return from either handshake is not checked here; it shows only as connState
			// -1. A SocketException is printed and not rethrown.
			if (useSSL) {
				doHandShakeSSL(passwd);
			}else {
				doHandShake();
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		// charSet is assigned after the handshake, and doHandShake encodes the connect string with
		// the platform default charset, not this value.
		charSet = charset;

	}

	/**
	 * 使用给定的IP和端口与服务器建立连接
	 * @return true if successful
	 * @throws SQLException 拿不到实例，连接错误
	 */
	private boolean createSocketChannel() throws SQLException {

		// Connects to the configured host and port; a failure leaves connState -1, isClosed true
		// and ends in error E50025 carrying the I/O message.
		InetSocketAddress inetSocketAddress = null;// SocketChannel地址

		// 获取InetSocketAddress
		inetSocketAddress = getInetSocketAddress(host, port);

		// 打开SocketChannel
		try {
			// SocketChannel.open returns a blocking channel, so connect returns only once the
			// connection is established and the finishConnect loop below ends at once.
			socketChannel = SocketChannel.open();
			socketChannel.socket().setReuseAddress(false);
			socketChannel.connect(inetSocketAddress);
			ConnectBeginTime = System.currentTimeMillis();
			socketChannel.socket().setKeepAlive(true);
			socketChannel.socket().setTcpNoDelay(true);
			// 60 * 60 * 1000 = 3,600,000 ms. Linger enabled with a zero timeout makes close reset
			// the connection and drop any unsent data.
			socketChannel.socket().setSoTimeout(60 * 60 * 1000);// 接收最大等待时间
			socketChannel.socket().setSoLinger(true, 0);
			while (!socketChannel.finishConnect())
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		} catch (IOException e) {
			this.setConnState(-1);
			try {
				socketChannel.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			this.isClosed = true;
			throw Error.createSQLException("[E50025]\u65e0\u6cd5\u8fde\u63a5\u4e0a\u670d\u52a1\u5668\uff0c\u53ef\u80fd\u539f\u56e0\uff1a\n1.\u670d\u52a1\u5668\u5730\u5740\u9519\u8bef\n2.\u76d1\u542c\u7aef\u53e3\u9519\u8bef\n3.\u670d\u52a1\u5668\u5173\u95ed\n4.\u7f51\u7edc\u65ad\u5f00 \n5. " + e.getMessage(), "xugu :50025", 50025);
		}

		return true;
	}

	/**
	 * 随机选取ip
	 * @param retry
	 * @param hashKey
	 * @return
	 * @throws SQLException
	 */
	private boolean createSocketChannelRandom(int retry, String hashKey) throws SQLException {
		// Picks a random pool entry and uses it as the host with the field port, unlike the
		// round-robin path, which parses "host:port" entries.
		InetSocketAddress inetSocketAddress = null;// SocketChannel地址
		Vector<String> ipsVector = Connection.ipPool.get(hashKey);
		String curIp = null;

		// Error E51024 is raised when no list exists for the key or earlier failures have emptied
		// it.
		if (ipsVector == null || ipsVector.size() <= 0) {
			//未配置有效的ip 或 又由之前的错误消除至 池中为空
			throw Error.createSQLException("[E51024]\u672a\u7ed9\u5b9a\u8fde\u63a5IP\u4fe1\u606f,\u6216\u7ed9\u5b9a\u8fde\u63a5IP\u914d\u7f6e\u6587\u4ef6\u9519\u8bef", "xugu :51024", 51024);
		}
		// 随机选取ip
		int curr_index = new Random().nextInt(ipsVector.size());
		// 打开SocketChannel
		try {
			curIp = ipsVector.get(curr_index);
			inetSocketAddress = getInetSocketAddress(ipsVector.get(curr_index), port);
			socketChannel = SocketChannel.open();
			socketChannel.socket().setReuseAddress(false);
			socketChannel.connect(inetSocketAddress);
			ConnectBeginTime = System.currentTimeMillis();
			socketChannel.socket().setKeepAlive(true);
			socketChannel.socket().setTcpNoDelay(true);
			socketChannel.socket().setSoTimeout(60 * 60 * 1000);// 接收最大等待时间
			socketChannel.socket().setSoLinger(true, 0);
			this.serverIp = ipsVector.get(curr_index);
		} catch (Exception e) {

			// If the live list is already shorter than the backup, it is replaced by a clone of
			// the backup minus the failed address; otherwise the failed entry is removed in place.
			// Example: backup [a,b,c] and live [a,b,c]; b fails, so live becomes [a,c]. Then c
			// fails, and live becomes backup minus c, [a,b], so b comes back.
			if (ipsVector.size() < Connection.ipPool.get(hashKey + "ipsbak").size()) {
				// 			remove ip from connsPool
				Vector<String> ipsVector_bak = (Vector<String>) Connection.ipPool.get(hashKey + "ipsbak").clone();// 获取备份ip列表
				ipsVector_bak.removeElement(ipsVector.get(curr_index));// 移除无效的ip

				Connection.ipPool.put(hashKey, ipsVector_bak);// 将无效的ip移出
			}else {
				ipsVector.remove(curr_index);
			}

			// The size check reads the local reference, which still points to the old list after a
			// replacement. retry runs 0, 1, 2 across the recursive calls, so there are at most
			// three connect attempts before error E51023.
			if (ipsVector.size() == 0 || retry > 1) {
				this.setConnState(-1);
				this.isClosed = true;
				throw Error.createSQLException("[E51023]\u91cd\u8bd5" + retry + "\u6b21\uff0c\u65e0\u6cd5\u8fde\u63a5\u4e0a\u670d\u52a1\u5668:" + curIp
						+ "\uff0c\u53ef\u80fd\u539f\u56e0\uff1a\n1.\u670d\u52a1\u5668\u5730\u5740\u9519\u8bef\n2.\u76d1\u542c\u7aef\u53e3\u9519\u8bef\n3.\u670d\u52a1\u5668\u5173\u95ed\n4.\u7f51\u7edc\u65ad\u5f00", "xugu :51023", 51023);
			}

			retry++;
			createSocketChannelRandom(retry,hashKey);
		}
		return true;
	}

	/**
	 * 循环选取ip
	 * @param retry
	 * @param hashKey
	 * @return
	 * @throws SQLException
	 */
	private boolean createSocketChannelRound(int retry, String hashKey) throws SQLException {
		InetSocketAddress inetSocketAddress = null;// SocketChannel地址
		Vector<String> ipsVector = Connection.ipPool.get(hashKey);// 获取ip列表
		String curIp = null;
		int curPort = -1;

		if (ipsVector == null || ipsVector.size() <= 0) {
			//未配置有效的ip 或 又由之前的错误消除至 池中为空
			throw Error.createSQLException("[E51024]\u672a\u7ed9\u5b9a\u8fde\u63a5IP\u4fe1\u606f,\u6216\u7ed9\u5b9a\u8fde\u63a5IP\u914d\u7f6e\u6587\u4ef6\u9519\u8bef", "xugu :51024", 51024);
		}
		// 循环选取ip,重试时不前移下标
		int curr_index = 0;
		if(retry>0){
			curr_index  = (Connection.roundIdx)%ipsVector.size();
		}else{
			curr_index  = (Connection.roundIdx++)%ipsVector.size();
		}
		// When the shared counter reaches Integer.MAX_VALUE it is reduced modulo the list size, so
		// it starts again from a small value.
		if(Connection.roundIdx>=Integer.MAX_VALUE){
			Connection.roundIdx%=ipsVector.size();
		}
		// 打开SocketChannel
		try {
			// Entries have the form host:port and are split at the first colon. An entry without a
			// colon makes substring throw, and the catch below counts that as a failed attempt.
			String curAddr = ipsVector.get(curr_index);
			int cIndex = curAddr.indexOf(":");
			curIp = curAddr.substring(0, cIndex);
			curPort = Integer.parseInt(curAddr.substring(cIndex+1));
			inetSocketAddress = getInetSocketAddress(curIp, curPort);
			socketChannel = SocketChannel.open();
			socketChannel.socket().setReuseAddress(false);
			socketChannel.connect(inetSocketAddress);

			socketChannel.socket().setTcpNoDelay(true);
			socketChannel.socket().setKeepAlive(true);
			socketChannel.socket().setSoTimeout(60 * 60 * 1000);// 接收最大等待时间
			socketChannel.socket().setSoLinger(true, 0);

			this.serverIp = curIp;
			this.serverPort = curPort;
		} catch (Exception e) {

			// Same pruning as the random path, except that in-place removal happens only when the
			// backup has more than one entry, so a single configured address is never removed.
			if (ipsVector.size() < Connection.ipPool.get(hashKey + "ipsbak").size()) {
				// 			remove ip from connsPool
				Vector<String> ipsVector_bak = (Vector<String>) Connection.ipPool.get(hashKey + "ipsbak").clone();// 获取备份ip列表
				ipsVector_bak.removeElement(ipsVector.get(curr_index));// 移除无效的ip
				Connection.ipPool.put(hashKey, ipsVector_bak);// 将无效的ip移出
			}else if(Connection.ipPool.get(hashKey + "ipsbak").size()>1){
				// 			remove ip from connsPool
				ipsVector.remove(curr_index);
			}

			if (ipsVector.size() == 0 || retry > 1) {
				this.setConnState(-1);
				this.isClosed = true;
				throw Error.createSQLException("[E51023]\u91cd\u8bd5" + retry + "\u6b21\uff0c\u65e0\u6cd5\u8fde\u63a5\u4e0a\u670d\u52a1\u5668:" + curIp + "\uff0c" + e.getMessage() + ",ipsVector size is: " + ipsVector.size()
						+ ",\u53ef\u80fd\u539f\u56e0\uff1a\n1.\u670d\u52a1\u5668\u5730\u5740\u9519\u8bef\n2.\u76d1\u542c\u7aef\u53e3\u9519\u8bef\n3.\u670d\u52a1\u5668\u5173\u95ed\n4.\u7f51\u7edc\u65ad\u5f00", "xugu :51023", 51023);
			}

			retry++;
			createSocketChannelRound(retry,hashKey);
		}
		return true;
	}

	private InetSocketAddress getInetSocketAddress(String connIp, int connPort) throws SQLException {

		// Resolves every address for the name but uses only the first one. As a side effect it
		// records that address and the port in serverIp/serverPort, which the round-robin caller
		// then overwrites with the unresolved host string.
		InetSocketAddress inetSocketAddress = null;
		InetAddress[] possibleAddresses = null;
		// 解析给定的主机名或IP地址
		try {
			possibleAddresses = InetAddress.getAllByName(connIp);
		} catch (Exception ex) {
			throw Error.createSQLException("[E50026]\u65e0\u6cd5\u83b7\u53d6\u670d\u52a1\u5668\u5730\u5740: " + ex.toString(), "xugu :50026", 50026);
		}
		for (int i = 0; i < possibleAddresses.length; i++)
			try {
				inetSocketAddress = new InetSocketAddress(possibleAddresses[i], connPort);
				this.serverIp = possibleAddresses[i].getHostAddress();
				this.serverPort = connPort;
				// 只使用第一个解析到的地址
				break;
			} catch (Exception ex) {
				throw Error.createSQLException("[50026]\u65e0\u6cd5\u83b7\u53d6\u670d\u52a1\u5668\u5730\u5740: " + ex.toString(), "xugu :50026", 50026);
			}
		return inetSocketAddress;
	}

	public String getServerIp() {
		return serverIp;
	}

	public int getServerPort() {
		return serverPort;
	}

	/**
	 * 握手函数
	 * @return 握手成功返回true, 网络发送或接收失败返回false
	 * @throws SQLException 服务器拒绝连接
	 */
	private boolean doHandShake() throws SQLException, SocketException{

		// Sends the connect string terminated by a zero byte, then makes a single channel read for
		// the reply. An I/O failure returns false with connState -1. A reply starting with 'K'
		// succeeds; any other reply, or end of stream, closes the channel and ends in error
		// E50027.
		ByteBuffer handBuffer = null;
		int i=0;

		try {

			byte[] connectBytes = this.connectString.getBytes();
			// The buffer round trip produces exactly the connect bytes followed by one 0 byte.
			handBuffer = ByteBuffer.allocate(connectBytes.length + 1);
			handBuffer.put(connectBytes);
			byte last = '\0';
			handBuffer.put(last);
			handBuffer.flip();

			byte[] data = new byte[handBuffer.limit()];

			handBuffer.get(data);

			OutputStream netOut = socketChannel.socket().getOutputStream();
			netOut.write(data);
			netOut.flush();
		} catch (IOException e) {

			this.setConnState(-1);

			return false;
		}

		byte[] content = null;
		try {
			if (recbyteBuffer==null) {
				recbyteBuffer = ByteBuffer.allocate(ConnectionIO.bufferSize);
			}else{
				recbyteBuffer.clear();
			}
			i=socketChannel.read(recbyteBuffer);
			recbyteBuffer.flip();
			if (i!=-1)
			{
				content = new byte[i];
				recbyteBuffer.get(content);
			}
		} catch (IOException e) {

			this.setConnState(-1);

			return false;
		}

		if(content != null && (char)content[0] == 'K') {

			return true;

		} else if(content != null &&((char)content[0] == 'F' || (char)content[0] == 'E')) {
			this.setConnState(-1);
			try {
				socketChannel.close();
			} catch (IOException e) {

				e.printStackTrace();
			}
			throw Error.createSQLException("[E50027]\u65e0\u6cd5\u8fde\u63a5\u5230\u6307\u5b9a\u670d\u52a1\u5668\uff0c\u53ef\u80fd\u539f\u56e0\uff1a\n1.\u7528\u6237\u540d\u4e0d\u5b58\u5728\n2.\u5bc6\u7801\u9519\u8bef\n3.\u6570\u636e\u5e93\u4e0d\u5b58\u5728\n4.\u7528\u6237\u65e0\u767b\u9646\u6743", "xugu :50027", 50027);

		} else {
			this.setConnState(-1);
			try {
				socketChannel.close();
			} catch (IOException e) {

				e.printStackTrace();
			}
			throw Error.createSQLException("[E50027]\u65e0\u6cd5\u8fde\u63a5\u5230\u6307\u5b9a\u670d\u52a1\u5668\uff0c\u53ef\u80fd\u539f\u56e0\uff1a\n1.\u7528\u6237\u540d\u4e0d\u5b58\u5728\n2.\u5bc6\u7801\u9519\u8bef\n3.\u6570\u636e\u5e93\u4e0d\u5b58\u5728\n4.\u7528\u6237\u65e0\u767b\u9646\u6743", "xugu :50027", 50027);
		}
	}

	/**
	 * Sends the marker "~ssl~", then reads public_key and trail_key from the socket stream and
	 * sets up turing_read and turing_send through the SSL helpers before sending the transformed
	 * connect string. The reply passes through turing_read before its first byte is checked, and
	 * success sets connState 0.
	 */
	private boolean doHandShakeSSL(String passwd) throws SQLException {

		int i=0;

		byte[] content = null;
		try {

			if (byteBuffer == null) {
				byteBuffer = ByteBuffer.allocate(ConnectionIO.bufferSize);
			}else{
				byteBuffer.clear();
			}
			socketChannel.socket().getOutputStream().write("~ssl~".getBytes());
			socketChannel.socket().getInputStream().read(public_key);
			socketChannel.socket().getInputStream().read(trail_key);
			SSL.getKey(passwd);

			SSL.init_key(turing_read, turing_send, key);

			byte[] conBytes = SSL.encrypt_conn(this, connectString, connectString.length());

			socketChannel.socket().getOutputStream().write(conBytes);

		} catch (IOException e) {

			this.setConnState(-1);
			return false;
		}

		try {
			if (recbyteBuffer==null) {
				recbyteBuffer = ByteBuffer.allocate(ConnectionIO.bufferSize);
			}else{
				recbyteBuffer.clear();
			}
			i=socketChannel.read(recbyteBuffer);
			recbyteBuffer.flip();
			if (i!=-1)
			{
				// After flip, limit equals the number of bytes read, so content holds exactly the
				// reply.
				content = new byte[recbyteBuffer.limit()];
				recbyteBuffer.get(content);
			}
		} catch (IOException e) {

			this.setConnState(-1);

			return false;
		}

		content = content == null ? null : SSL.encrypt_decrypt_buff(turing_read, content, 1);
		if(content != null && (char)content[0] == 'K') {
			this.setConnState(0);
			return true;

		} else {
			// Unlike doHandShake, this failure path throws without closing the channel.
			throw Error.createSQLException("[E50027]\u65e0\u6cd5\u8fde\u63a5\u5230\u6307\u5b9a\u670d\u52a1\u5668\uff0c\u53ef\u80fd\u539f\u56e0\uff1a\n1.\u7528\u6237\u540d\u4e0d\u5b58\u5728\n2.\u5bc6\u7801\u9519\u8bef\n3.\u6570\u636e\u5e93\u4e0d\u5b58\u5728\n4.\u7528\u6237\u65e0\u767b\u9646\u6743", "xugu :50027", 50027);

		}
	}

	/**
	 * 发送一个字节
	 * @return true if successful
	 * @throws SQLException 连接错误
	 */
	boolean sendByte(byte _byte) throws SQLException {

		// Two bytes are allocated but only one is put, and flip sets the limit to 1, so exactly
		// one byte is sent.
		ByteBuffer buff = ByteBuffer.allocateDirect(2);
		buff.put(_byte);
		buff.flip();

		try {
			sendBuffer(buff);// 如果发送出错则抛出一个IOException
			return true;
		} catch (IOException e) {
			this.close();
			// With systemCall false, buildNewConnection always ends in an exception, so the false
			// below is reached only if it returns normally.
			this.buildNewConnection(false);
		}
		return false;
	}

	/**
	 * 将获得的每行数据按照大小分别发送到服务器
	 * @param v:所有行的数据
	 */
	void sendVector(Vector v) throws SQLException {

		// Sending on a connection that was just rebuilt (state 1) marks it as in use again (state
		// 0).
		if (this.getConnState() == 1) {
			this.setConnState(0);
		}

		if (!byteBuffer.hasRemaining()) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			byteBuffer.clear();
		}

		try {
			int v_size = v.size();

			for (int i = 0; i < v_size; i++) {
				// Each row vector holds repeated triples (type, value, bytes), then meanBytes at
				// cap-2 and the body size at cap-1. The body size must equal the meanBytes length
				// plus the encoded triples, or the exact-size buffer below overflows.
				int v_row_cap = ((Vector) v.get(i)).size();// 这个vector的大小
				int v_row_size = (Integer) ((Vector) v.get(i)).get(v_row_cap - 1);// 进行检查的字节数组大小

				byte[] meanBytes = (byte[]) ((Vector) v.get(i)).get(v_row_cap - 2);//标记字节

				//当数据长度大于缓冲区
				if ((v_row_size + 4) >= byteBuffer.capacity()) {


					//剩余空间不够缓冲区容量大小
					if (byteBuffer.remaining() < ConnectionIO.bufferSize) {
						byteBuffer.flip();
						sendBuffer(byteBuffer);
						byteBuffer.clear();
					}

					ByteBuffer bb = ByteBuffer.allocate(v_row_size + 4);
					bb.putInt(v_row_size);//存入 int
					bb.put(meanBytes);
					// Each pass consumes three elements: a short value if the type is 2, otherwise
					// an int, followed by the byte array. Example: cap 8 reads elements 0..2 and
					// 3..5, then stops at j = 6.
					for (int j = 0; j < v_row_cap - 2; j++) {
						if ((Integer) ((Vector) v.get(i)).get(j)==2){
							bb.putShort(((Integer) ((Vector) v.get(i)).get(++j)).shortValue());
						}else{
							bb.putInt((Integer) ((Vector) v.get(i)).get(++j));
						}
						bb.put((byte[]) ((Vector) v.get(i)).get(++j));
					}
					bb.flip();
					sendBuffer(bb);
					bb = null;
				} else {
					// 不够缓冲区剩余空间才发送缓冲区中的内容
					if ((v_row_size + 4) >= byteBuffer.remaining()) {
						byteBuffer.flip();
						sendBuffer(byteBuffer);
						byteBuffer.clear();

					}

					byteBuffer.putInt(v_row_size);
					byteBuffer.put(meanBytes);
					for (int j = 0; j < v_row_cap - 2; j++) {
						if ((Integer) ((Vector) v.get(i)).get(j)==2){
							byteBuffer.putShort(((Integer) ((Vector) v.get(i)).get(++j)).shortValue());
						}else{
							byteBuffer.putInt((Integer) ((Vector) v.get(i)).get(++j));
						}
						byteBuffer.put((byte[]) ((Vector) v.get(i)).get(++j));
					}
				}
			}

		} catch (IOException e) {
			this.close();
			buildNewConnection(false);
		}
		return;
	}


	/**
	 * Sends the task number as 8 big-endian bytes, reads an 8-byte reply, and starts one Receive
	 * thread at maximum priority if none is running. A held lock raises E50020 at once, so the
	 * loop body runs only once.
	 */
	long sendTaskNum(long taskNum) throws SQLException {
		long returnLong = 0;
		boolean isReady = false;
		Thread recvThread = null;

		while (!isReady) {

			synchronized (this.getMutex()) {
				if (!this.isBLocked()) {
					isReady = true;
					setBLocked(true);
					this.sendI8(taskNum);
					returnLong = this.readLong();
					if (rcThread == null) {
						rcThread = new Receive();
						recvThread = new Thread(rcThread, "XGReceiveThd");
						recvThread.setPriority(Thread.MAX_PRIORITY);
						recvThread.start();
					}
					setBLocked(false);
				}else {
					throw Error.createSQLException("[E50020]\u4e0e\u670d\u52a1\u5668\u7684\u8fde\u63a5\u5df2\u7ecf\u5173\u95ed,\u65e0\u6cd5\u6267\u884c", "xugu :50020", 50020);
				}
			}

		}
		return returnLong;

	}


	/**
	 * 将获得的每行数据按照大小分别发送到服务器
	 * @param v:所有行的数据
	 */
	void sendVector_old(Vector v) throws SQLException {
		// Older row format: each value is followed by a 0x7C byte, and a null value is written as
		// the separator alone. Example: values of 2 and 3 bytes (cap 3, size 5) give header 5 + 2
		// = 7, matching the 7 bytes "aa|bbb|".
		if (this.getConnState() == 1) {
			this.setConnState(0);
		}

		if (!byteBuffer.hasRemaining()) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			byteBuffer.clear();
		}

		try {
			int v_size = v.size();
			// The Receive thread starts even for an empty batch, and otherwise after the first row
			// is queued.
			if (v_size == 0 && rcThread == null) {
				rcThread = new Receive();
				new Thread(rcThread, "XGReceiveThd").start();
			}
			for (int i = 0; i < v_size; i++) {
				Vector v_row = (Vector) v.get(i);
				int v_row_cap = v_row.size();// 这个vector的大小
				int v_row_size = (Integer) v_row.get(v_row_cap - 1);// 进行检查的字节数组大小

				// 将数据写入到ByteBuffer中
				// 分为两种情况 1.数据大于缓冲区容量
				// 2.数据小于缓冲区容量, 只有缓冲区剩余空间不够才发送

				if ((v_row_size + 4 + v_row_cap - 1) > byteBuffer.capacity()) {
					// 数据大于缓冲区容量
					ByteBuffer bb = ByteBuffer.allocate(v_row_size + 4 + v_row_cap - 1);
					bb.putInt(v_row_size + v_row_cap - 1);
					for (int j = 0; j < v_row_cap - 1; j++) {
						if (v_row.get(j) == null) {
							bb.put((byte) 0x7c);
						} else {
							bb.put((byte[]) v_row.get(j));
							bb.put((byte) 0x7c);
						}
					}
					bb.flip();
					sendBuffer(bb);
					bb = null;
				} else {
					// 如果缓冲区剩余空间够就存入缓冲区中,否则发送缓冲区中的内容
					if ((v_row_size + 4 + v_row_cap - 1) > byteBuffer.remaining()) {
						byteBuffer.flip();
						sendBuffer(byteBuffer);
						byteBuffer.clear();
					}
					byteBuffer.putInt(v_row_size + v_row_cap - 1);
					for (int j = 0; j < v_row_cap - 1; j++) {
						if (v_row.get(j) == null) {
							byteBuffer.put((byte) 0x7c);
						} else {
							byteBuffer.put((byte[]) v_row.get(j));
							byteBuffer.put((byte) 0x7c);
						}
					}
				}

				if (rcThread == null) {
					rcThread = new Receive();
					new Thread(rcThread, "XGReceiveThd").start();
				}
			}// end for

		} catch (IOException e) {
			this.close();
			buildNewConnection(false);
		}
	}

	/**
	 * 将(含十进制数0的)byte数组发送到服务器
	 * @throws IOException 
	 */
	private void sendBytes(byte[] bytes) throws IOException {
		
		// Frames the bytes with a 4-byte big-endian length. Example: 16380 bytes gives 16384 >=
		// 16384, so they go out as their own buffer after pending data is flushed; smaller chunks
		// are appended and flush the buffer first when they would fill it exactly or overflow it.
		int bytesLength = bytes.length;
		// 当数据长度大于缓冲区
		if ((bytesLength + 4) >= ConnectionIO.bufferSize) {

			//剩余空间不够缓冲区容量大小
			if (byteBuffer.remaining() < ConnectionIO.bufferSize) {
				byteBuffer.flip();
				sendBuffer(byteBuffer);
				byteBuffer.clear();
			}

			ByteBuffer bb = ByteBuffer.allocate(bytesLength + 4);
			bb.putInt(bytesLength);//存入 int
			bb.put(bytes);
			bb.flip();
			sendBuffer(bb);
			bb = null;
		} else {
			// 不够缓冲区剩余空间才发送缓冲区中的内容
			if (byteBuffer.remaining() <= (bytesLength + 4)) {
				byteBuffer.flip();
				sendBuffer(byteBuffer);
				byteBuffer.clear();
			}

			byteBuffer.putInt(bytesLength);
			byteBuffer.put(bytes);
		}
	}

	/**
	 * 将(含十进制数0的)byte数组发送到服务器
	 * @param line:待发送的数据
	 * @return 发送成功返回true, 失败返回false
	 */
	boolean sendStreamBytes(byte[] line) throws SQLException {

		// Same housekeeping as sendVector, then starts the Receive thread after the first
		// successful append.
		if (this.getConnState() == 1) {
			this.setConnState(0);
		}

		if (!byteBuffer.hasRemaining()) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			byteBuffer.clear();
		}

		try {
			sendBytes(line);
			
			if (rcThread == null) {
				rcThread = new Receive();
				new Thread(rcThread, "XGReceiveThd").start();
			}
			return true;
		} catch (IOException e) {
			this.close();
			this.buildNewConnection(false);
		}
		return false;
	}

	/**
	 * 发送批处理命令
	 * @param sqlCommand:SQL命令
	 * @param paramLists:参数数据,第一项为批处理头
	 * @param bCount:批处理条数
	 * @param pCount:参数个数
	 * @return 发送成功返回true, 失败返回false
	 */
	boolean sendCommandBatch(String sqlCommand,ArrayList<byte[]> paramLists,int bCount,int pCount) throws SQLException {
		// Both counts are limited to Short.MAX_VALUE because each is written as two bytes into the
		// header entry.
		if(bCount>Short.MAX_VALUE || pCount>Short.MAX_VALUE) {
			throw Error.createSQLException("[E51033]PrepareStatement:\u6279\u5904\u7406\u6761\u6570\u6216\u53c2\u6570\u4e2a\u6570\u8d85\u51fa\u5141\u8bb8\u8303\u56f4", "xugu :51033", 51033);
		}
		int bufferLength = 0;
		byte[] sqlByte = null;
		// 发送SQL命令
		try {
			sqlByte = sqlCommand.getBytes(charSet);
			bufferLength = sqlByte.length;
		} catch (UnsupportedEncodingException e3) {
			e3.printStackTrace();
			throw Error.createSQLException(e3.getMessage());
		}

		if (bufferLength > ConnectionIO.maxCommandLength) {
			throw Error.createSQLException("[E50028]SQL\u547d\u4ee4\u957f\u5ea6\u8d85\u8fc7\u5141\u8bb8\u7684\u6700\u5927\u957f\u5ea6", "xugu : 50028", 50028);
		}

		//包头
		byte first = '?';
		//尾
		byte last = '\0';
		
		try {
			// With SSL, every write goes through sendBuffer so it passes through turing_send in
			// order; without SSL, bytes go straight to the socket stream.
			OutputStream socOutputStream = !useSSL ? socketChannel.socket().getOutputStream() : new OutputStream() {
				public void write(int b) throws IOException {
					write(new byte[] { (byte) b }, 0, 1);
				}

				public void write(byte[] b, int off, int len) throws IOException {
					sendBuffer(ByteBuffer.wrap(Arrays.copyOfRange(b, off, off + len)));
				}
			};
			// Wire layout: '?', a 4-byte big-endian SQL length, the SQL bytes and a zero byte,
			// then the header entry, then the remaining entries packed into chunks of up to 131072
			// bytes, each chunk preceded by its length.
			socOutputStream.write(first);
			

			socOutputStream.write(intLocalToNet(bufferLength));
			socOutputStream.write(sqlByte);
			
			socOutputStream.write(last);
			
			int toLen = 0;
			ByteBuffer bbf = ByteBuffer.allocate(128*1024);
			
			long beginTime = System.currentTimeMillis();
			StringBuffer outStr = new StringBuffer();
			outStr.append(beginTime+",");
			for(int i=0;i<paramLists.size();i++) {
				byte[] params = paramLists.get(i);
				if(i==0) {
					// The first four bytes of entry 0 are overwritten in place with bCount and
					// pCount in big-endian order. Example: bCount 300 becomes 0x01 0x2C. Entry 0
					// must therefore be at least 4 bytes long.
					params[0] = (byte) ((bCount>>>8) & 0xFF);
					params[1] = (byte) ((bCount) & 0xFF);
					params[2] = (byte) ((pCount>>>8) & 0xFF);
					params[3] = (byte) ((pCount) & 0xFF);
					socOutputStream.write(params);
					socOutputStream.flush();
				}else{
					// A chunk is sent when the next entry would not fit, so each later entry must
					// be no larger than 131072 bytes.
					if(bbf.remaining()<params.length) {
						socOutputStream.write(intLocalToNet(toLen));
						socOutputStream.write(bbf.array(), 0, toLen);
						socOutputStream.flush();
						toLen = 0;
						bbf.clear();
					}
					toLen += params.length;
					bbf.put(params);
				}
			}
			
			
			long curTime = System.currentTimeMillis();
			outStr.append((curTime-beginTime) + ",");
			//最后一个缓冲区发送完成
			if(bbf.remaining()<bbf.capacity()) {
				socOutputStream.write(intLocalToNet(toLen));
				socOutputStream.write(bbf.array(), 0, toLen);
				socOutputStream.flush();
				
				bbf.clear();
			}
			
			
			bbf = null;
			long endTime = System.currentTimeMillis();
			outStr.append((endTime-curTime)+",");
			
			return true;
		} catch (IOException e) {
			this.close();
			this.buildNewConnection(false);
		}
		return false;
	}
	
	/**
	 * 发送命令
	 * @param sqlCommand
	 * @param paramsBuf
	 * @return true if successful
	 */
	boolean sendCommand(String sqlCommand, byte[] paramsBuf) throws SQLException {

		// Frame: '?', the 4-byte big-endian length, the SQL bytes, a zero byte, then paramsBuf,
		// which must not be null. Example: 100 SQL bytes with 20 parameter bytes gives 130 <
		// 16384, so byteBuffer is used.
		executeSQL = sqlCommand;
		
		sqlCountIn++;

		int bufferLength = 0;
		byte[] sqlByte = null;
		// 发送SQL命令
		try {
			sqlByte = sqlCommand.getBytes(charSet);
			bufferLength = sqlByte.length;
		} catch (UnsupportedEncodingException e3) {
			e3.printStackTrace();
			throw Error.createSQLException(e3.getMessage());
		}

		if (bufferLength > ConnectionIO.maxCommandLength) {
			throw Error.createSQLException("[E50028]SQL\u547d\u4ee4\u957f\u5ea6 " + bufferLength + " \u8d85\u8fc7\u5141\u8bb8\u7684\u6700\u5927\u957f\u5ea6", "xugu :50028", 50028);
		}
		//包头
		byte first = '?';
		//尾
		byte last = '\0';
		
		try {
			// The threshold and the direct buffer add 10, but the frame uses 6 + paramsBuf.length
			// bytes; flip limits the send to what was written.
			if ((bufferLength + 10 + paramsBuf.length) >= ConnectionIO.bufferSize) {

				ByteBuffer bb = ByteBuffer.allocateDirect(bufferLength + 10 + paramsBuf.length);
				bb.put(first);
				bb.putInt(bufferLength);
				bb.put(sqlByte);
				bb.put(last);
				//params
				bb.put(paramsBuf);
				
				bb.flip();
				sendBuffer(bb);
				bb = null;
			} else {
				// Clearing first discards any unsent data left in byteBuffer.
				byteBuffer.clear();
				byteBuffer.put(first);
				byteBuffer.putInt(bufferLength);
				byteBuffer.put(sqlByte);
				byteBuffer.put(last);
				//params
				byteBuffer.put(paramsBuf);
				byteBuffer.flip();
				sendBuffer(byteBuffer);
			}
			return true;
		} catch (IOException e) {
			this.close();
			this.buildNewConnection(false);
		}
		return false;
	}

	/**
	 * 发送命令0
	 * @param sqlCommand
	 * @return true if successful
	 */
	boolean sendCommand0(String sqlCommand) throws SQLException {
		executeSQL = sqlCommand;
		sqlCountIn++;
		
		byte[] sqlC = null;
		int bufferLength = 0;
		try {
			bufferLength = sqlCommand.getBytes(charSet).length;
			sqlC = sqlCommand.getBytes(charSet);
		} catch (UnsupportedEncodingException e3) {
			e3.printStackTrace();
		}

		if (bufferLength > ConnectionIO.maxCommandLength) {
			throw Error.createSQLException("[E50028]SQL\u547d\u4ee4\u957f\u5ea6 " + bufferLength + " \u8d85\u8fc7\u5141\u8bb8\u7684\u6700\u5927\u957f\u5ea6", "xugu :50028", 50028);
		}
		//包头
		byte first = '?';
		//尾
		byte last = '\0';
		try {
			// Here the frame is exactly bufferLength + 10 bytes: it ends with four zero bytes
			// where sendCommand puts paramsBuf.
			if ((bufferLength + 10) >= ConnectionIO.bufferSize) {
				
				ByteBuffer bb = ByteBuffer.allocate(bufferLength + 10);
				bb.put(first);
				bb.putInt(bufferLength);
				bb.put(sqlC);
				bb.put(last);
				//params
				bb.putInt(0);
				
				bb.flip();
				sendBuffer(bb);
				bb = null;
			} else {
				byteBuffer.clear();
				byteBuffer.put(first);
				byteBuffer.putInt(bufferLength);
				byteBuffer.put(sqlC);
				byteBuffer.put(last);
				//params
				byteBuffer.putInt(0);
				byteBuffer.flip();
				sendBuffer(byteBuffer);
			}
			return true;
		} catch (IOException e) {
			this.close();
			this.buildNewConnection(false);
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 发送一个四字节的整型数据到服务器
	 */
	boolean sendI4(int i) throws SQLException {
		// Writes 4 big-endian bytes after discarding pending buffer data. A failure raises E50029
		// and does not reconnect.
		try {
			byteBuffer.clear();
			byteBuffer.putInt(i);
			byteBuffer.flip();
			sendBuffer(byteBuffer);
			byteBuffer.clear();
			return true;
		} catch (IOException e) {
			throw Error.createSQLException("[E50029]Send integer error", "xugu :50029", 50029);
		}
	}

	/**
	 * 从socketChannel读取指定长度数据
	 * @param len:需要的字节数组长度
	 * @return byte数组 或 null
	 * @throws SQLException 
	 */
	byte[] readBytes(int len) throws SQLException {

		// Copies what is left in recbyteBuffer, then refills it with one channel read per pass
		// until len bytes are gathered, growing backBytes as needed. Example: len 40000 with 100
		// bytes left copies 100 bytes and reads again. After 16384 more arrive, growBytes resizes
		// to min(40000, max(16484, 32768)) = 32768.
		if (len < 0) {
			throw Error.createSQLException("\u8fdd\u53cd\u865a\u8c37\u534f\u8bae  " + len);
		}
		int length = len;
		int left = 0;
		int leftbyte_start = 0;
		int read_len = 0;
		byte[] backBytes = new byte[Math.min(length, bufferSize)];

		while (length > 0) {
			left = recbyteBuffer.remaining();

			if (left >= length) {
				backBytes = growBytes(backBytes, leftbyte_start + length, len);
				recbyteBuffer.get(backBytes, leftbyte_start, length);
				break;
			} else if (left > 0) {
				backBytes = growBytes(backBytes, leftbyte_start + left, len);
				recbyteBuffer.get(backBytes, leftbyte_start, left);
				leftbyte_start += left;
				length = length - left;
			}
			try {
				recbyteBuffer.clear();
				// The limit caps each read at 16384 bytes even if setRecbyteBuffer installed a
				// larger buffer.
				recbyteBuffer.limit(bufferSize);
				read_len = socketChannel.read(recbyteBuffer);

				// End of stream triggers close and a reconnect, and that reconnect throws, so this
				// loop does not spin on -1. A read of 0 simply reads again.
				while (read_len <= 0) {
					if(read_len == -1){
						System.out.println("网路返回-1"+" execute sql is " + executeSQL);
						this.close();
						this.buildNewConnection(false);
					}

					if (read_len == 0) {
						read_len = socketChannel.read(recbyteBuffer);
					}
				}
				if (read_len<recbyteBuffer.limit()) {
					recbyteBuffer.limit(read_len);
				}

				recbyteBuffer.flip();

				// Replaces the buffer contents with the output of SSL.encrypt_decrypt_buff using
				// turing_read, then flips again so the decoded bytes are readable from 0.
				if (useSSL) {
					recbyteBuffer.put(SSL.encrypt_decrypt_buff(turing_read, recbyteBuffer.array(), recbyteBuffer.limit()));
					recbyteBuffer.flip();
				}
			} catch (IOException e) {
				this.close();
				this.buildNewConnection(false);
				return null;
			}
			left = recbyteBuffer.limit();
		}
		return backBytes;
	}

	/**
	 * Grows by doubling but never beyond total. needed is the end offset of the next copy, and the
	 * array is returned unchanged when it already fits.
	 */
	private static byte[] growBytes(byte[] buf, int needed, int total) {
		if (needed <= buf.length) {
			return buf;
		}
		int newLen = (int) Math.min((long) total, Math.max((long) needed, (long) buf.length * 2));
		return Arrays.copyOf(buf, newLen);
	}

	/**
	 * 读一个字节作为控制位
	 * @return 一个字节
	 */
	byte readByte() throws SQLException {
		byte ret_byte;

		// A byte pushed back by backByte is returned before any buffered data; readInt and
		// readLong do not check it.
		if (controlByte != 0) {
			ret_byte = controlByte;
			controlByte = 0;
			return ret_byte;
		}

		if (recbyteBuffer.remaining() > 0) {// 缓冲区字节可读
			ret_byte = recbyteBuffer.get();
			return ret_byte;
		} else {// 缓冲区字节可读->0
			byte[] backBytes = readBytes(1);
			return backBytes[0];
		}
	}

	/**
	 * 读四个字节作为整型数
	 * @return 四个字节对应的整型数
	 * @throws SQLException 
	 */
	int readInt() throws SQLException {

		// The fast path uses ByteBuffer's default big-endian getInt; the slow path builds the same
		// value from four bytes.
		if (recbyteBuffer.remaining() >= 4) {
			return recbyteBuffer.getInt();
		} else {
			byte[] backBytes = readBytes(4);

			int value = (((backBytes[0] & 0xff) << 24) | ((backBytes[1] & 0xff) << 16) | ((backBytes[2] & 0xff) << 8) | (backBytes[3] & 0xff));
			return value;
		}
	}

	/**
	 * 读八个字节作为长整型数
	 * @return 八个字节对应的长整型数
	 * @throws SQLException 
	 */
	long readLong() throws SQLException {

		if (recbyteBuffer.remaining() >= 8) {
			return recbyteBuffer.getLong();
		} else {
			byte[] backBytes = readBytes(8);
			long value = (((long) (backBytes[0] & 0xff) << 56) | ((long) (backBytes[1] & 0xff) << 48) | ((long) (backBytes[2] & 0xff) << 40)
					| ((long) (backBytes[3] & 0xff) << 32) | ((long) (backBytes[4] & 0xff) << 24) | ((long) (backBytes[5] & 0xff) << 16)
					| ((long) (backBytes[6] & 0xff) << 8) | (long) (backBytes[7] & 0xff));
			return value;

		}
	}

	/**
	 * 用于某种情况下放回一个字节
	 */
	void backByte(byte b) {
		// Only one byte can be held, and a second call overwrites the first.
		this.controlByte = b;
	}

	/**
	 * 读字符串
	 */
	String readStr() throws SQLException {

		String readString = null;
		int s_len = readInt();

		// A zero length returns null, not an empty string; an unsupported charSet also leaves the
		// result null.
		if (s_len == 0)
			return null;

		byte[] bytes = readBytes(s_len);

		try {
			readString = new String(bytes, charSet);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return readString;
	}

	/**
	 * 执行其它sql 语句类型
	 */
	int executeOther(String sqlString) throws SQLException{
		// Waits for the lock by sleeping 10 ms at a time while holding mutex. A 'K' reply returns
		// 0. 'E', 'F', 'W' or 'M' is followed by a message and one more byte; if that byte is 'K'
		// and the message is not null, the message is thrown, and otherwise the method returns -1.
		// Any other first byte raises a protocol error.
		boolean isReady = false;
		String err = null;
		int returnInt = -1;
		while (!isReady) {

			synchronized (this.getMutex()) {
				if (!this.isBLocked()) {
					this.setBLocked(true);
					isReady = true;

					this.sendCommand0(sqlString);
					byte first = this.readByte();
					if (first == 'K') {
						this.setBLocked(false);
						return 0;
					}else if (first=='E'||first=='F'||first=='W'||first=='M') {
						err=this.readStr();
						byte bb = this.readByte();
						this.setBLocked(false);
						if(bb=='K'){
							if(err!=null)
								throw Error.createSQLException(err);
						}
					}else{
						this.setBLocked(false);
						throw Error.createSQLException("\u8fdd\u53cd\u865a\u8c37\u534f\u8bae  " + first);
					}

				} else {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

		}
		return returnInt;
	}

	static int getMaxBuf() {
		return maxCommandLength;
	}

	/**
	 * 关闭SocketChannel,清除Buffer
	 */
	void close() throws SQLException {
		// Drops both buffers and the error vector, so anything that sends or reads afterward needs
		// buildNewConnection, which allocates new buffers. isClosed is set only when a channel was
		// open.
		if (streamErrVector != null) {
			streamErrVector.clear();
			streamErrVector = null;
		}
		if(byteBuffer!=null){
			byteBuffer = null;
		}
		if (recbyteBuffer!=null) {
			recbyteBuffer = null;
		}
		try {
			if (socketChannel != null) {
				socketChannel.close();
				isClosed = true;
			}
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
		} finally {
			socketChannel = null;
		}
	}

	/**
	 * 返回连接态,利用 connState 判断
	 */
	synchronized int getConnState() {
		return connState;
	}

	/**
	 * 设置连接状态
	 * @param connState 0:可重用 1:正在重建 -1：不可重用
	 */
	synchronized void setConnState(int connState) {
		this.connState = connState;
	}

	/**
	 * 判断连接状态,利用 isClosed 判断
	 */
	public boolean getIsClosed() {
		if (isClosed) {
			return true;
		}
		return false;
	}

	/**
	 * 清空缓冲区数据
	 */
	void clearBuffer() {
		byteBuffer.clear();
	}

	/**
	 * 用于服务器通断后重新建立连接
	 * @throws SQLException 
	 */
	synchronized void buildNewConnection(boolean systemCall) throws SQLException {
		// Reconnects by the same strategy as the constructor; the fixed-host path waits one second
		// first. SQLExceptions from connecting or from the handshake propagate unchanged, while a
		// false handshake or an interrupt leaves isClosed true and state -1.
		try {
			if(connIOType == 0){
				Thread.sleep(1000);
				createSocketChannel();
			}else if(connIOType == 1){
				synchronized(Connection.ipPoolLock){
					//重新创建随机连接socket channel
					createSocketChannelRandom(0, connIOHashKey);
				}
			}else{
				synchronized(Connection.ipPoolLock){
					//重新创建循环连接socket channel
					createSocketChannelRound(0, connIOHashKey);
				}
			}

			byteBuffer = ByteBuffer.allocate(bufferSize);
			recbyteBuffer = ByteBuffer.allocate(bufferSize);
			// 连接握手,并测试双向连通性
			if (!(useSSL ? doHandShakeSSL(passwd) : doHandShake())) {
				throw new IOException("handshake failed");
			}
			// State 1 records a rebuild; resumeConnection clears the per-request flags and
			// counters but does not touch connState.
			this.setConnState(1); // 表示已经重新连接
			this.isClosed = false; // 表示已经打开连接
			resumeConnection();// 重置所有连接状态
		} catch (InterruptedException e1) {
			this.isClosed = true;
			this.setConnState(-1);
			e1.printStackTrace();
		} catch (IOException e2) {
			this.isClosed = true;
			this.setConnState(-1);
		}
		// With systemCall false every path ends in an exception: E50021 after a successful rebuild
		// (state 1), E50022 after a failure (state -1). With systemCall true the caller must check
		// connState itself.
		if(!systemCall){
			if (this.getConnState() == 1) {
				throw Error.createSQLException("[E50021]\u4e0e\u670d\u52a1\u5668\u91cd\u65b0\u5efa\u7acb\u8fde\u63a5\uff0c\u53ef\u80fd\u539f\u56e0\uff1a\n1.\u7f51\u7edc\u53d1\u751f\u95ea\u65ad\n2.\u670d\u52a1\u5668\u91cd\u542f\n3.\u8fde\u63a5\u8d85\u65f6", "xugu :50021", 50021);
			} else if (this.getConnState() == -1) {
				throw Error.createSQLException("[E50022]\u4e0e\u670d\u52a1\u5668\u95f4\u7684\u8fde\u63a5\u5df2\u7ecf\u65ad\u5f00,\u53ef\u80fd\u539f\u56e0:\n1.\u957f\u65f6\u95f4\u65e0\u52a8\u4f5c\u54cd\u5e94\n2.\u7f51\u7edc\u65ad\u5f00\n3.\u670d\u52a1\u5668\u5173\u95ed", "xugu :50022", 50022);
			}
		}
	}

	/**
	 * 接收服务器端的线程,用来处理回应
	 */
	class Receive implements Runnable {
		/**
		 * Reads tagged replies until 'K'. 'O' skips an int and then a length-prefixed block, 'E'
		 * keeps the latest error and logs it, 'W' collects warnings, and any other tag is ignored.
		 * isRecived is raised in every case, including when a read fails.
		 */
		public void run() {
			byte bt;
			try {
				streamErrVector.clear();
				streamWarning = null;

				receiveLoop: while (true) {
					bt = readByte();
					switch (bt) {
					case 'K':
					{
						break receiveLoop;
					}

					case 'O':
					{
						readInt();
						int d_len = readInt();
						if (d_len > 0) {
							readBytes(d_len);
						}
						break;

					}

					case 'E':
					{
						String err = readStr();
						streamError = Error.createSQLException(err);
						streamErrVector.add(err);
						break;

					}
					case 'W':
					{
						String warning = readStr();
						// Warnings are joined with CRLF unless the same text is already present.
						// Example: "w1" then "w1" then "w2" gives "w1\r\nw2", though the vector
						// gets all three.
						if (streamWarning == null) {
							streamWarning = warning;
						} else if (streamWarning.indexOf(warning) == -1) {
							streamWarning += "\r\n" + warning;
						}
						streamErrVector.add(warning);
						break;
					}
					}
				}

			} catch (SQLException e) {
				streamError = e;
			} finally {
				isRecived = true;
			}
		}
	}

	/**
	 * Sends a zero int as the end marker, then polls every millisecond with no timeout until
	 * Receive finishes; isRecived is left set.
	 */
	public void endStream() throws SQLException {
		this.sendI4(0);
		try {
			while (!isRecived)
				Thread.sleep(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	boolean flush() throws SQLException, IOException {
		boolean isSend = false;
		SQLException stremException=null;
		// In write mode remaining() < limit() means data is pending, and it is sent before a
		// separate zero-int terminator.
		if (byteBuffer.remaining() < byteBuffer.limit()) {
			byteBuffer.flip();
			sendBuffer(byteBuffer);
			byteBuffer.clear();
			isSend = true;
		}
		byteBuffer.putInt(0);
		byteBuffer.flip();
		sendBuffer(byteBuffer);
		byteBuffer.clear();

		if (rcThread == null) {
			rcThread = new Receive();
			new Thread(rcThread, "XGReceiveThd").start();
		}
		while (!isRecived) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Resets the stream state so the next streamed operation starts a new Receive thread and
		// can take the lock.
		isRecived = false;
		bLocked = false;
		rcThread = null;

		if (streamWarning!=null) {
			stremException=Error.createSQLException(streamWarning);
		}
		streamWarning=null;
		// An error takes priority over warnings; accumulated warnings are also raised, as an
		// SQLException, when no error occurred.
		if (streamError!=null){
			SQLException err = streamError;
			streamError = null;
			throw err;
		}
		if (stremException!=null){
			throw stremException;
		}

		return isSend;
	}

	/**
	 * Same as sendI4 for an 8-byte big-endian value.
	 */
	boolean sendI8(long i) throws SQLException {
		try {
			byteBuffer.clear();
			byteBuffer.putLong(i);
			byteBuffer.flip();
			sendBuffer(byteBuffer);
			byteBuffer.clear();
			return true;
		} catch (IOException e) {
			throw Error.createSQLException("[E50029]Send integer error", "xugu :50029", 50029);
		}
	}

	synchronized boolean getIsRecived() {
		return isRecived;
	}

	Object getMutex() {
		return mutex;
	}

	void resumeConnection() {
		bLocked = false;
		isRecived = false;
		is_Object = false;
		isClosed = false;
		streamWarning = null;
		this.streamError = null;
		sqlCountIn = 1;
		sqlCountOut = 1;
		this.setHalt(false);
	}

	/**
	 * Moves a rebuilt connection (1) back to reusable (0) and leaves other states unchanged.
	 */
	public synchronized void resumeConnectState() {
		if(connState == 1){
			connState = 0;
		}
	}


	boolean isHalt() {
		return isHalt;
	}


	void setHalt(boolean isHalt) {
		this.isHalt = isHalt;
	}

	/**
	 * Reads and discards stream input into a scratch array until a read returns 0 or -1. The reads
	 * at every hundredth pass and at pass 995 also overwrite the length that is checked.
	 */
	void cleanNetBytes() throws IOException, SQLException {
		byte[] backBytes = new byte[20000];
		int len = socketChannel.socket().getInputStream().read(backBytes, 0, 2000);
		int i =1;
		while(len>0) {
			i++;
			if(i%100==0){
				len = socketChannel.socket().getInputStream().read(backBytes, 0, 7000);
			}
			if(i==995){
				len = socketChannel.socket().getInputStream().read(backBytes, 0, 2000);
				continue;
			}
			len = socketChannel.socket().getInputStream().read(backBytes, 0, 2000);
		}
	}

	Vector<String> getStreamErrVector() {
		return streamErrVector;
	}


	public byte[] getPublic_key() {
		return public_key;
	}


	public byte[] getTrail_key() {
		return trail_key;
	}

	/**
	 * Expects the buffer's position at 0, because the SSL path copies limit() bytes. A blocking
	 * channel write sends all remaining bytes before it returns.
	 */
	public void sendBuffer(ByteBuffer buff) throws IOException {
		if (useSSL) {
			byte[] data = new byte[buff.limit()];
			buff.get(data);
			data = SSL.encrypt_decrypt_buff(turing_send, data, buff.limit());
			OutputStream netOut = socketChannel.socket().getOutputStream();
			netOut.write(data);
			netOut.flush();
		}else {
			socketChannel.write(buff);
		}
	}

	synchronized ByteBuffer getRecbyteBuffer() {
		return recbyteBuffer;
	}


	synchronized void setRecbyteBuffer(ByteBuffer recbyteBuffer) {
		this.recbyteBuffer = recbyteBuffer;
	}

	synchronized boolean isBLocked() {
		return bLocked;
	}


	synchronized void setBLocked(boolean locked) {
		bLocked = locked;
	}


	/**
	 * Big-endian, the same byte order as ByteBuffer.putInt. Example: 300 becomes 00 00 01 2C.
	 */
	private byte[] intLocalToNet(int localInt){
		byte[] intBytes = new byte[4];

		intBytes[0] = (byte)((localInt>>24)&0xFF);
		intBytes[1] = (byte)((localInt>>16)&0xFF);
		intBytes[2] = (byte)((localInt>>8)&0xFF);
		intBytes[3] = (byte) (localInt&0xFF);

		return intBytes;
	}
}
