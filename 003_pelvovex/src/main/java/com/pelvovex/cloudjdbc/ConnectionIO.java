/*
 * Manages one TCP connection to a database server and speaks its binary protocol. The constructor
 * connects to one fixed host or to an entry from the address lists shared through Connection, then
 * logs in with a plain or SSL-helper handshake. Send methods frame commands, parameter batches and
 * row streams into a reusable 64 KiB buffer that sendBuffer writes out. Read methods decode
 * big-endian values from a receive buffer refilled on demand. Exchanges are serialized through
 * getMutex and bLocked, a Receive thread consumes replies while a stream is open, and socket
 * failures go to buildNewConnection.
 */
package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectionIO {

	long ConnectBeginTime = 0 ;

	public LogWriter lw;
	/**
	 * When set before construction, the constructor fetches an SLF4J logger into logback; it is
	 * static, so the setting applies to every instance created afterwards.
	 */
	protected static boolean logError = false;
	protected static Logger logback;
	int sessionId = 0;

	/**
	 * The constructor only tells 0 apart from the rest: any non-zero value makes the first connect
	 * go through createSocketChannelMoreIps. The difference between 1 and 2 matters only in
	 * buildNewConnection.
	 */
	private int connIOType;// 0 代表单节点模式,1代表连接池Random模式，2为RoundRobin模式

	/**
	 * Key into Connection.ipPool for the random and round-robin reconnect paths; the same key with
	 * "ipsbak" appended names the full backup list that failed addresses are restored from.
	 */
	private String connIOHashKey;

	private boolean useSSL = false;
	private String serverIp;// 连接服务器ip
	private int serverPort;// 连接服务器Port
	/**
	 * Both arrays are filled by raw 32-byte reads from the socket during doHandShakeSSL and handed
	 * out by getPublic_key and getTrail_key without copying.
	 */
	private byte[] public_key = new byte[32];
	private byte[] trail_key = new byte[32];
	/**
	 * Passed to SSL.init_key together with the two TurningComputer instances during the SSL
	 * handshake.
	 */
	private byte[] key = new byte[32];
	/**
	 * turing_read is applied to every received block when useSSL is set, and turing_send to every
	 * outgoing block in sendBuffer, so each direction keeps its own running state.
	 */
	private TurningComputer turing_read = new TurningComputer();
	private TurningComputer turing_send = new TurningComputer();

	/**
	 * Cooperative lock: a caller synchronizes on mutex, checks bLocked, sets it while its request
	 * and reply run, and clears it afterwards. Threads that see it set either wait and retry or
	 * fail, depending on the method.
	 */
	private final Object mutex = new Object();
	private volatile boolean bLocked = false;
	private SocketChannel socketChannel;
	/**
	 * byteBuffer stages outgoing bytes in write mode between calls; recbyteBuffer holds received
	 * bytes in read mode, with position marking the next unread byte.
	 */
	private ByteBuffer byteBuffer;
	private ByteBuffer recbyteBuffer;
	/**
	 * One-byte pushback slot set by backByte and returned by the next readByte. Zero means the
	 * slot is empty, so backByte with a zero byte has no effect on later reads.
	 */
	private byte controlByte = 0;
	/**
	 * Size of both staging buffers and the threshold used by the send methods to choose between
	 * staging and a one-off buffer. netBufferSize (4 MiB) is applied to the socket's own send and
	 * receive buffers.
	 */
	private final int bufferSize = 65536;
	private final int netBufferSize = 4194304;
	/**
	 * Compared with the SQL text's byte length in the chosen charset, not its character count;
	 * commands above it are rejected with E50028 before anything is sent.
	 */
	private static int maxCommandLength = 2097152;// 最大SQL长度：2M

	/**
	 * -1 after a failed connect, handshake or rebuild; 0 in normal use; 1 just after
	 * buildNewConnection succeeds. The send methods and resumeConnectState turn 1 back into 0.
	 */
	private volatile int connState = 0;
	private boolean isClosed;
	private String host;
    private int port = 5138;
	/**
	 * Sent as the login text. The handshake encodes it with the platform default charset, not
	 * charSet, and rebuildConnectString derives the reconnect variant from it.
	 */
	String connectString;
	boolean is_Object = false;
	HashMap<String, Vector<String>> connIpsPool;

	/**
	 * Used for SQL text and strings read back. The constructor assigns the caller's charset only
	 * after the handshake has finished.
	 */
	private String charSet = "GBK";

	/**
	 * sqlCountIn is incremented by sendCommand and sendCommand0; resumeConnection resets both
	 * counters to 1.
	 */
	long sqlCountIn = 1, sqlCountOut = 1;
	/**
	 * Filled by the Receive thread: streamError keeps the last error, streamErrVector every error
	 * and warning text, streamWarning the distinct warnings joined by CRLF.
	 */
	SQLException streamError;
	Vector<String> streamErrVector = new Vector<String>();
	String streamWarning;

	Receive rcThread;
	/**
	 * Set true in Receive's finally block; flush and endStream poll it to learn that the server
	 * finished the current stream.
	 */
	volatile boolean isRecived = false;
	private boolean isHalt = false;
	/**
	 * Both counters are returned post-incremented under the instance monitor, so the first id
	 * handed out is 0.
	 */
	private long stIdGen = 0;
	private long curIdGen = 0;

	public long serverStartT;
	public long recvStartT;
	private String executeSQL;

	/**
	 * Read only by rebuildConnectString, so it decides the auto_commit value sent when a lost
	 * connection is re-established.
	 */
	private boolean ioAutoCommit = true;
	/**
	 * When false, buildNewConnection does not reopen the socket and fails at once with E50022.
	 */
	private boolean rebuildConnection = false;

	/**
	 * Raised to 301 when the handshake reply starts with 'N'; otherwise it stays at 201.
	 */
	protected int serverProtocolVersion = 201;

    /**
     * Period in minutes for the background address probe. It must be positive, because
     * scheduleAtFixedRate rejects a zero or negative period.
     */
    private int validFrequency ;
    /**
     * When true, addresses removed after repeated failures are queued in Connection.unConList for
     * detactedIpNode to probe.
     */
    boolean isValidateCon ;
    /**
     * Number of probe runs detactedIpNode performs before it shuts down its executor.
     */
    int validatePerTimes;

    /**
     * May be null; when present it receives the server address after login and a start time after
     * each command send.
     */
    private SlowSQLBean slowSQLBean;

    /**
     * The recorded text appears in the message printed when a socket read returns end of stream.
     */
    public void setExecuteSQL(String executeSQL) {
        this.executeSQL = executeSQL;
    }

    ConnectionIO(String host, int port, String connectString, String charset,
            String hashKey, int ioType, String passwd, boolean useSSL,
            boolean printVersion, boolean autoCommitFlag,
            boolean rebuildConnet, int validateFrequencyTime ,
            int validateTimes , boolean isValidate ,SlowSQLBean slowBean) throws SQLException {
		// The staging buffers are allocated before the connect and handshake, because both
		// handshakes reuse them.
		this.host = host;
		this.port = port;
		this.connectString = connectString;
		this.connIOType = ioType;
		this.connIOHashKey = hashKey;
		this.useSSL = useSSL;
		this.validFrequency = validateFrequencyTime ;
		this.validatePerTimes = validateTimes;
		this.isValidateCon = isValidate;
		this.slowSQLBean = slowBean;
		this.byteBuffer = ByteBuffer.allocate(bufferSize);
		this.recbyteBuffer = ByteBuffer.allocate(bufferSize);
		// ioType 0 connects to host:port directly. Every other value takes an entry from
		// Connection.ipsVector while holding Connection.ipPoolLock, which is also the lock the
		// address-list helpers use.
		if (ioType == 0) {
			createSocketChannel();
		} else {
			synchronized(Connection.ipPoolLock){
				createSocketChannelMoreIps(0, false);
			}
		}
		// lw stays null unless debug output, version printing or slow-SQL tracking is on, so every
		// lw.write call is guarded by Command.debug.
		if (Command.debug || printVersion || slowBean != null) {
			lw = LogWriter.getInstance();
		}
		if (logError) {
			logback = LoggerFactory.getLogger(ConnectionIO.class);
		}
		// 登录
		try {
		    // The SSL login uses passwd to derive keys; the plain login sends connectString as it
		    // is.
		    if(useSSL){
		        doHandShakeSSL(passwd);
		    }else{
		        doHandShake(null);
		    }
		} catch (SQLException e) {
			close();
			throw e;
		}
		if(slowSQLBean!= null)
		    slowSQLBean.setHost(serverIp);
		// These three settings are stored only after a successful login; the handshake itself uses
		// the defaults.
		this.ioAutoCommit = autoCommitFlag;
		this.rebuildConnection = rebuildConnet;
		this.charSet = charset;
	}

	/**
	 * 单节点模式下建立连接
	 *
	 * @return boolean
	 * @throws SQLException
	 */
	@SuppressWarnings("unused")
	private boolean createSocketChannel() throws SQLException {
		// getInetSocketAddress also stores the resolved address and port in serverIp and
		// serverPort, so those reflect the target even if the connect then fails.
		InetSocketAddress inetSocketAddress = null;
		inetSocketAddress = getInetSocketAddress(this.host, this.port);
        try {
			// SO_REUSEADDR must be set before connect. The other options follow it: Nagle off, a
			// one-hour read timeout for blocking stream reads, linger 0 so close drops unsent
			// data, and 4 MiB kernel buffers.
			socketChannel = SocketChannel.open();
			socketChannel.socket().setReuseAddress(false);
			socketChannel.connect(inetSocketAddress);
			socketChannel.socket().setTcpNoDelay(true);
			socketChannel.socket().setSoTimeout(3600000);
			socketChannel.socket().setSoLinger(true, 0);
			socketChannel.socket().setReceiveBufferSize(netBufferSize);
			socketChannel.socket().setSendBufferSize(netBufferSize);

			// The channel stays in blocking mode, so connect has already finished and this loop
			// normally exits on its first check.
			while (!socketChannel.finishConnect()) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			// The failure path marks the instance closed and state -1 before throwing E50025 with
			// the host and port in the message.
			setConnState(-1);
			try {
				socketChannel.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			isClosed = true;
			throw Error.createSQLException("[E50025]无法连接上服务器，可能原因：\n1.服务器地址错误\n2.监听端口错误\n3.服务器关闭\n4.网络断开 \n5. "
					+ e.getMessage() + " \n6. host: " + this.host + "  port: " + this.port, ReplaceEnum.excStr.getReplaceStr() + 50025, 50025);
		}
		return true;
	}

	/**
	 * For ConnectionIOType = 1
	 *
	 * @param retry
	 * @return boolean
	 * @throws SQLException
	 */
	@SuppressWarnings("unused")
	private boolean createSocketChannelRandom(int retry, String hashKey) throws SQLException {
		// Picks a random entry of Connection.ipPool[hashKey] and connects to it on this.port,
		// treating the whole entry as a host. On failure the entry is dropped and the method calls
		// itself with retry + 1 until the list is empty or retry exceeds its size.
		InetSocketAddress inetSocketAddress = null;
		Vector<String> ipsVector = Connection.ipPool.get(hashKey);
		String curIp = null;
		if (ipsVector != null && ipsVector.size() > 0) {
			int curr_index = (new Random()).nextInt(ipsVector.size());
			curIp = ipsVector.get(curr_index);
			try {
				inetSocketAddress = getInetSocketAddress(ipsVector.get(curr_index), this.port);
				socketChannel = SocketChannel.open();
				socketChannel.connect(inetSocketAddress);
				socketChannel.socket().setTcpNoDelay(true);
				socketChannel.socket().setSoTimeout(3600000);
				socketChannel.socket().setSoLinger(true, 0);
				socketChannel.socket().setReceiveBufferSize(netBufferSize);
				socketChannel.socket().setSendBufferSize(netBufferSize);
				while (!socketChannel.finishConnect()) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// Overrides the resolved numeric address that getInetSocketAddress stored with the
				// list entry as written.
				this.serverIp = ipsVector.get(curr_index);
			} catch (Exception e) {
				// If the live list is already shorter than the backup, it is replaced by a clone
				// of the backup without the failed entry. Otherwise the failed entry is removed
				// from the live list in place. The retry check below still uses the local list.
				if (ipsVector.size() < Connection.ipPool.get(hashKey + "ipsbak").size()) {
					@SuppressWarnings("unchecked")
					Vector<String> ipsVector_bak = (Vector<String>) Connection.ipPool.get(hashKey + "ipsbak").clone();
					ipsVector_bak.removeElement(ipsVector.get(curr_index));
					Connection.ipPool.put(hashKey, ipsVector_bak);
				} else {
					ipsVector.remove(curr_index);
				}
				if (ipsVector.size() == 0 || retry > ipsVector.size()) {
					setConnState(-1);
					isClosed = true;
					throw Error.createSQLException("[E51023]重试" + retry + "次，无法连接上服务器:" + curIp + "，可能原因：\n1.服务器地址错误\n2.监听端口错误\n3.服务器关闭\n4.网络断开",
							ReplaceEnum.excStr.getReplaceStr() + 51023, 51023);
				}
				retry++;
				createSocketChannelRandom(retry, hashKey);
			}
		} else {
			throw Error.createSQLException("[E51024]未给定连接IP信息,或给定连接IP配置文件错误", ReplaceEnum.excStr.getReplaceStr() + 51024, 51024);
		}
		return true;
	}

	/**
	 * For ConnectionIOType = 2
	 *
	 * @param retry
	 * @return boolean
	 * @throws SQLException
	 */
	@SuppressWarnings("unused")
	private boolean createSocketChannelRound(int retry, String hashKey) throws SQLException {
		// Round-robin variant of the random method. Entries have the form host:port, so each
		// address carries its own port. The first attempt calls Connection.getRoundIdx(true) and
		// retries call getRoundIdx(false); either result is reduced modulo the list size.
		InetSocketAddress inetSocketAddress = null;
		Vector<String> ipsVector = Connection.ipPool.get(hashKey);
		String curIp = null;
		if (ipsVector != null && ipsVector.size() > 0) {
			int curr_index = 0;
			if (retry > 0) {
				curr_index = Connection.getRoundIdx(false) % ipsVector.size();
			} else {
				curr_index = Connection.getRoundIdx(true) % ipsVector.size();
			}
			// Once the shared counter reaches Integer.MAX_VALUE, it is reset to the index just
			// chosen so the modulo sequence continues from the same position.
			if (Connection.getRoundIdx(false) >= Integer.MAX_VALUE) {
				Connection.setRoundIdx(curr_index);
			}
			try {
				String curAddr = ipsVector.get(curr_index);
				// An entry without a colon gives indexOf -1, and substring(0, -1) throws. The
				// generic catch below then treats it like an unreachable address.
				int cIndex = curAddr.indexOf(":");
				curIp = curAddr.substring(0, cIndex);
				int curPort = Integer.parseInt(curAddr.substring(cIndex + 1));
				inetSocketAddress = getInetSocketAddress(curIp, curPort);
				socketChannel = SocketChannel.open();
				socketChannel.connect(inetSocketAddress);
				socketChannel.socket().setTcpNoDelay(true);
				socketChannel.socket().setSoTimeout(3600000);
				socketChannel.socket().setSoLinger(true, 0);
				socketChannel.socket().setReceiveBufferSize(netBufferSize);
				socketChannel.socket().setSendBufferSize(netBufferSize);
				while (!socketChannel.finishConnect()) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				this.serverIp = curIp;
	        	this.serverPort = curPort;
			} catch (Exception e) {
				if (ipsVector.size() < Connection.ipPool.get(hashKey + "ipsbak").size()) {
					@SuppressWarnings("unchecked")
					Vector<String> ipsVector_bak = (Vector<String>) Connection.ipPool.get(hashKey + "ipsbak").clone();
					ipsVector_bak.removeElement(ipsVector.get(curr_index));
					Connection.ipPool.put(hashKey, ipsVector_bak);
				} else {
					// A pool whose backup holds one address never loses it. For that address the
					// attempts run with retry 0, 1 and 2, and the third failure throws E51023
					// because 2 exceeds the size 1.
					if (Connection.ipPool.get(hashKey + "ipsbak").size() > 1) {
						ipsVector.remove(curr_index);
					}
				}
				if (ipsVector.size() == 0 || retry > ipsVector.size()) {
					setConnState(-1);
					isClosed = true;
					throw Error.createSQLException(
							"[E51023]重试" + retry + "次，无法连接上服务器:" + curIp + "，" + e.getMessage() + ",ipsVector size is: " + ipsVector.size()
									+ ",可能原因：\n1.服务器地址错误\n2.监听端口错误\n3.服务器关闭\n4.网络断开",
							ReplaceEnum.excStr.getReplaceStr() + 51023, 51023);
				}
				retry++;
				createSocketChannelRound(retry, hashKey);
			}
		} else {
			throw Error.createSQLException("[E51024]未给定连接IP信息,或给定连接IP配置文件错误", ReplaceEnum.excStr.getReplaceStr() + 51024, 51024);
		}
		return true;
	}

	/**
	 * 多IP模式下建立连接(connIOType不为0时)
	 *
	 * @param retry
	 * @param IsmoveIp
	 * @return boolean
	 * @throws SQLException
	 */
	private boolean createSocketChannelMoreIps(int retry, boolean IsmoveIp) throws SQLException {
		// Entries of Connection.ipsVector are lists of [host, successful connects, failure count,
		// port, "true"/"false" flag], as detactedIpNode builds them. Counts are kept as strings
		// and the lists are shared by every connection.
		InetSocketAddress inetSocketAddress = null;
		Vector<ArrayList<String>> ipVectors = Connection.ipsVector;
		ArrayList<String> perIpList = null;
		String curIp = null;
		if (ipVectors != null && ipVectors.size() > 0) {
			// Under the pool lock, if validation is off and unreachable addresses are queued, one
			// probe task is started (or an existing live executor reused). Its first run comes one
			// period after scheduling.
			synchronized(Connection.ipPoolLock){
				if (!Connection.isValidateFlag() && Connection.unConList.size()>0) {
					ScheduledThreadPoolExecutor task = Connection.getValidTaskExecutor();
					if(task == null || task.isShutdown()){
						task = getExecutorStatic();
						Connection.setValidTaskExecutor(task);
						task.scheduleAtFixedRate(new detactedIpNode(), this.validFrequency, this.validFrequency, TimeUnit.MINUTES);
					}
					Connection.setValidateFlag(true);
				}
			}
			// While Connection's new-connection flag is set, the entry with the fewest successful
			// connects is chosen. An entry whose fifth field is not "true" clears the flag, so
			// later connects fall back to round robin.
			if (Connection.isNewConnection()) {
			    perIpList = getConnectInfoListByConTimes();
			    if(perIpList.get(1).equals("0")){
				    ScheduledThreadPoolExecutor validTaskExecutor = Connection.validTaskExecutor;
			    }
			    if(!Boolean.parseBoolean(perIpList.get(4))){
			        Connection.setNewConnection(false);
			    }
			} else {
				perIpList = getConnectInfoListRound(IsmoveIp);
			}

			try {
				curIp = perIpList.get(0);
				int curPort = Integer.parseInt(perIpList.get(3));
				inetSocketAddress = getInetSocketAddress(curIp, curPort);
				socketChannel = SocketChannel.open();
				socketChannel.socket().setReuseAddress(false);
				socketChannel.connect(inetSocketAddress);
				socketChannel.socket().setTcpNoDelay(true);
				socketChannel.socket().setSoTimeout(3600000);
				socketChannel.socket().setSoLinger(true, 0);
				socketChannel.socket().setReceiveBufferSize(netBufferSize);
				socketChannel.socket().setSendBufferSize(netBufferSize);
				while (!socketChannel.finishConnect()) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				this.serverIp = curIp;
				this.serverPort = curPort;
				// The success count is written back into the shared entry, which is what
				// getConnectInfoListByConTimes sorts on.
				perIpList.set(1, String.valueOf(Integer.parseInt(perIpList.get(1)) + 1));
			} catch (Exception e) {
				// The first failure of an entry only raises its failure count to 1 and retries. A
				// failure when the count is already non-zero removes the entry from the shared
				// list and, if isValidateCon is set, queues its host and port for probing.
				boolean hasMoveIp = false;
				int failedCount = Integer.parseInt(perIpList.get(2));
				if (failedCount == 0) {
					perIpList.set(2, String.valueOf(failedCount + 1));
				} else {
					ipVectors.remove(perIpList);
					hasMoveIp = true;
					if(isValidateCon){
    					String[] moveIpInfo = { perIpList.get(0), perIpList.get(3) };
    					synchronized(Connection.ipPoolLock){
    						Connection.unConList.add(moveIpInfo);
    					}
					}
				}
				// Same retry bound as the other modes: give up when no addresses remain or retry
				// exceeds the remaining count. hasMoveIp is then passed so the round-robin pick
				// calls getRoundIdx(false).
				if (ipVectors.size() == 0 || retry > ipVectors.size()) {
					setConnState(-1);
					isClosed = true;
					throw Error.createSQLException("[E51023]重试" + retry + "次，无法连接上服务器:" + curIp + "，" + e.getMessage() + ",ipsVector size is: "
							+ ipVectors.size() + ",可能原因：\n1.服务器地址错误\n2.监听端口错误\n3.服务器关闭\n4.网络断开",
							ReplaceEnum.excStr.getReplaceStr() + 51023, 51023);
				}
				retry++;
				createSocketChannelMoreIps(retry, hasMoveIp);
			}
		} else {
			throw Error.createSQLException("[E51024]未给定连接IP信息,或给定连接IP配置文件错误", ReplaceEnum.excStr.getReplaceStr() + 51024, 51024);
		}
		return true;
	}

	/**
	 * build a inetSocketAddress
	 *
	 * @param connIp
	 * @param connPort
	 * @return InetSocketAddress
	 * @throws SQLException
	 */
	private InetSocketAddress getInetSocketAddress(String connIp , int connPort) throws SQLException {
		// InetAddress.getAllByName either returns at least one address or throws, so the loop uses
		// the first address and breaks at once. It also records that address and port in serverIp
		// and serverPort.
		InetSocketAddress inetSocketAddress = null;
		InetAddress[] possibleAddresses = null;
		try {
			possibleAddresses = InetAddress.getAllByName(connIp);
		} catch (Exception ex) {
			throw Error.createSQLException("[E50026]无法获取服务器地址: " + ex.toString(), ReplaceEnum.excStr.getReplaceStr() + 50026, 50026);
		}

		for (int i = 0; i < possibleAddresses.length; i++) {
			try {
				inetSocketAddress = new InetSocketAddress(possibleAddresses[i], connPort);
				this.serverIp = possibleAddresses[i].getHostAddress();
				this.serverPort = connPort;
				break;
			} catch (Exception ex) {
				throw Error.createSQLException("[50026]无法获取服务器地址: " + ex.toString(), ReplaceEnum.excStr.getReplaceStr() + 50026, 50026);
			}
		}

		return inetSocketAddress;
	}

	/**
	 * Resolves without touching serverIp or serverPort, which matters because detactedIpNode calls
	 * it from the scheduler thread while the connection may be in use.
	 */
	private InetSocketAddress resolveProbeAddress(String connIp, int connPort) throws SQLException {
		try {
			return new InetSocketAddress(InetAddress.getByName(connIp), connPort);
		} catch (Exception ex) {
			throw Error.createSQLException("[E50026]无法获取服务器地址: " + ex.toString(), ReplaceEnum.excStr.getReplaceStr() + 50026, 50026);
		}
	}

	public String getServerIp() {
		return this.serverIp;
	}

	public int getServerPort() {
		return this.serverPort;
	}

	/**
	 * doHandShake
	 * @param conStr
	 * @return boolean
	 * @throws SQLException
	 */
	private boolean doHandShake(String conStr) throws SQLException {
		// Sends the login text followed by one zero byte; for "db=x" that is five bytes. Then a
		// single read of up to 64 KiB takes the reply, which must arrive in that one read. An I/O
		// failure returns false after setting state -1, while a rejected or empty reply throws
		// from handleHandShakeRecv.
		ByteBuffer handBuffer = null;
		byte[] connectBytes = null;
		int i = 0;
		byte[] content = null;
		try {
			if (conStr == null) {
				// A null conStr means the initial login; buildNewConnection passes the rewritten
				// string with the current auto_commit setting.
				connectBytes = this.connectString.getBytes();
			} else {
				connectBytes = conStr.getBytes();
			}
			handBuffer = ByteBuffer.allocate(connectBytes.length + 1);
			handBuffer.put(connectBytes);
			byte last = (byte) 0;
			handBuffer.put(last);
			handBuffer.flip();
			byte[] data = new byte[handBuffer.limit()];
			handBuffer.get(data);
			OutputStream netOut = socketChannel.socket().getOutputStream();
			netOut.write(data);
			netOut.flush();
		} catch (IOException e) {
			setConnState(-1);
			return false;
		}
		try {
		    // close() nulls the receive buffer, so it is allocated again when missing.
		    if(this.recbyteBuffer == null){
		        this.recbyteBuffer = ByteBuffer.allocate(this.bufferSize);
		    }else{
		        this.recbyteBuffer.clear();
		    }
			i = socketChannel.read(this.recbyteBuffer);
			this.recbyteBuffer.flip();
			// A read of -1 leaves content null, which handleHandShakeRecv reports as E50027.
			if (i != -1) {
				content = new byte[i];
				this.recbyteBuffer.get(content);
			}
		} catch (IOException e) {
			setConnState(-1);
			return false;
		}
		return handleHandShakeRecv(content);
	}

	/**
	 * Sends the "~ssl~" marker, reads the two 32-byte arrays straight from the socket stream, and
	 * lets the SSL helper derive keys and initialise both TurningComputer states before the
	 * processed login text is sent. The reply is passed through turing_read before being checked
	 * like a plain reply.
	 */
	private boolean doHandShakeSSL(String passwd) throws SQLException {
		byte[] content = null;
		try {
			if(this.byteBuffer == null){
	            this.byteBuffer = ByteBuffer.allocate(this.bufferSize);
	        }else{
	            this.byteBuffer.clear();
	        }
			OutputStream netOut = socketChannel.socket().getOutputStream();
			netOut.write("~ssl~".getBytes());
			InputStream netIn = socketChannel.socket().getInputStream();
			netIn.read(public_key);
		    netIn.read(trail_key);
			SSL.getKey(passwd);
			SSL.init_key(turing_read, turing_send, this.key);
			byte[] conBytes = SSL.encrypt_conn(this, connectString, connectString.length());
			netOut = socketChannel.socket().getOutputStream();
			netOut.write(conBytes);
		} catch (IOException e) {
			setConnState(-1);
			return false;
		}
		try {
		    if(this.recbyteBuffer == null){
                this.recbyteBuffer = ByteBuffer.allocate(this.bufferSize);
            }else{
                this.recbyteBuffer.clear();
            }
			int i = socketChannel.read(this.recbyteBuffer);
			this.recbyteBuffer.flip();
			if (i != -1) {
				content = new byte[this.recbyteBuffer.limit()];
				this.recbyteBuffer.get(content);
			}
		} catch (IOException e) {
			setConnState(-1);
			return false;
		}
		// Only a non-null reply goes through turing_read, so an empty read still reaches the null
		// branch of handleHandShakeRecv.
		content = (content == null ? null : SSL.encrypt_decrypt_buff(this.turing_read, content, 1));

		return handleHandShakeRecv(content);
	}

	/**
	 * Only the first reply byte decides the result. 'N' also raises the protocol version to 301,
	 * and 'K' keeps the current version; both set state 0 and return true. 'E' or 'F' appends the
	 * rest of the reply, trimmed, as item 5 of the E50027 message. Any other byte or a null reply
	 * throws E50027, so this method never returns false.
	 */
	private boolean handleHandShakeRecv(byte[] contents) throws SQLException{
	    boolean handResults = false;
	    if(contents != null){
            byte bt1 = contents[0];
            switch (bt1) {
                case 'N':
                    if(Command.debug)
                        Command.logHandshake(this, "SSL握手完成.  返回  " + (char)contents[0]);
                    setServerProtocolVersion(301);
                    setConnState(0);
                    handResults = true;
                    break;
                case 'K':
                    if(Command.debug)
                        Command.logHandshake(this, "SSL握手完成.  返回  " + (char)contents[0]);
                    setConnState(0);
                    handResults = true;
                    break;
                case 'E':
                case 'F':
                    setConnState(-1);
                    String ioErrStr = new String(contents, 1, contents.length - 1).trim();
                    throw Error.createSQLException(
                            "[E50027]无法连接到指定服务器，可能原因：\n1.用户名不存在\n2.密码错误\n3."
                                    + "数据库不存在\n4.用户无登录权\n5." + ioErrStr,
                            ReplaceEnum.excStr.getReplaceStr() + 50027, 50027);
                default:
                    if (Command.debug) {
                        Command.logConnectError(this,
                                " SSL握手失败. 返回   " + (char)contents[0] + "  登录串： " + this.connectString);
                    }
                    setConnState(-1);
                    throw Error.createSQLException(
                            "[E50027]无法连接到指定服务器，可能原因：\n1.用户名不存在\n2.密码错误\n3."
                                    + "数据库不存在\n4.用户无登录权", ReplaceEnum.excStr.getReplaceStr() + 50027, 50027);
            }
        }else{
            if (Command.debug) {
                Command.logConnectError(this, " SSL握手失败. 返回   -1     登录串： " + this.connectString);
            }
            setConnState(-1);
            throw Error.createSQLException("[E50027]无法连接到指定服务器，可能原因：\n1.用户名不存在\n2.密码错误\n3."
                    + "数据库不存在\n4.用户无登录权", ReplaceEnum.excStr.getReplaceStr() + 50027, 50027);
        }
        return handResults;
	}

	/**
	 * send a byte
	 *
	 * @param b
	 * @return boolean
	 * @throws SQLException
	 */
	boolean sendByte(byte b) throws SQLException {
		// The two-byte direct buffer holds one byte; flip sets the limit to 1, so only that byte
		// is sent. On failure buildNewConnection, called with isSystem false, ends in an
		// SQLException.
		ByteBuffer buff = ByteBuffer.allocateDirect(2);
		buff.put(b);
		buff.flip();
		try {
			   sendBuffer(buff);
			   return true;
		} catch (IOException e) {
			close();
			buildNewConnection(false, "Send");
			return false;
		}
	}

	/**
	 * sendVector
	 *
	 * @param v
	 * @return void
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	void sendVector(Vector v) throws SQLException {
		// Rows are given as Vectors of [flag, length, bytes] triples, followed by a leading byte
		// array and the total row size as the last element. Rows are staged in byteBuffer and sent
		// only when the next one does not fit, so the tail is left for flush or endStream.
		if (getConnState() == 1) {
			setConnState(0);
		}
		// A completely full staging buffer is cleared after a 10 ms pause before new rows are
		// added.
		if (this.byteBuffer.hasRemaining() == false) {
			try {
				Thread.sleep(10);// 休息10ms待SocketBuffer把数据发出去
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			this.byteBuffer.clear();
		}
		try {
			int v_size = v.size();// 得到行个数
			int v_row_cap = 0;
			int v_row_size = 0;
			for (int i = 0; i < v_size; i++) {
				v_row_cap = ((Vector) v.get(i)).size();
				v_row_size = ((Integer) ((Vector) v.get(i)).get(v_row_cap - 1)).intValue();
				byte[] meanBytes = ((byte[]) ((Vector) v.get(i)).get(v_row_cap - 2));

				// A row whose size plus its 4-byte prefix reaches the buffer capacity gets its own
				// exactly sized buffer, after staged rows are sent to keep the order. The size
				// element must therefore equal the real byte count: a 2-byte leading array and one
				// short-length field of 3 bytes gives 2 + 2 + 3 = 7, and 11 bytes on the wire.
				if (v_row_size + 4 >= this.byteBuffer.capacity()) {//行记录过大
					if (this.byteBuffer.remaining() < this.bufferSize) {
						this.byteBuffer.flip();
						sendBuffer(this.byteBuffer);
						this.byteBuffer.clear();
					}
					ByteBuffer bb = ByteBuffer.allocate(v_row_size + 4);
					bb.putInt(v_row_size);
					bb.put(meanBytes);

					// j advances three times per pass, so the field part of the row must be whole
					// triples; a flag of 2 writes a 2-byte length and any other flag a 4-byte
					// length.
					for (int j = 0; j < v_row_cap - 2; j++) {
						// each field: width flag (2 = short), length, bytes
						if (((Integer) ((Vector) v.get(i)).get(j))
								.intValue() == 2) {
							bb.putShort(((Integer) ((Vector) v.get(i))
									.get(++j)).shortValue());
						} else {
							bb.putInt(((Integer) ((Vector) v.get(i))
									.get(++j)).intValue());
						}
						bb.put(((byte[]) ((Vector) v.get(i))
								.get(++j)));
					}
					bb.flip();
					sendBuffer(bb);
					bb = null;
				} else {
					// The comparison uses >=, so a row that would exactly fill the remaining space
					// also sends the staged bytes first.
					if (v_row_size + 4 >= this.byteBuffer.remaining()) {// 行记录 >剩余缓冲区大小
						this.byteBuffer.flip();
						sendBuffer(this.byteBuffer);// 发送到IO
						this.byteBuffer.clear();
					}
					this.byteBuffer.putInt(v_row_size);
					this.byteBuffer.put(meanBytes);
					for (int j = 0; j < v_row_cap - 2; j++) {
						// each field: width flag (2 = short), length, bytes
						if (((Integer) ((Vector) v.get(i)).get(j)).intValue() == 2) {
							this.byteBuffer.putShort(((Integer) ((Vector) v.get(i)).get(++j)).shortValue());
						} else {
							this.byteBuffer.putInt(((Integer) ((Vector) v.get(i)).get(++j)).intValue());
						}
						this.byteBuffer.put(((byte[]) ((Vector) v.get(i)).get(++j)));
					}

				}
			}
		} catch (IOException e) {
			close();
			buildNewConnection(false, "Send");
		}
	}

	/**
	 * sendVectorLoad
	 *
	 * @param v
	 * @return void
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	void sendVectorLoad(Vector v) throws SQLException {
		// Load variant: each packet starts with an 8-byte header holding the row count and the
		// total row bytes, written by absolute puts just before sending. For two 10-byte rows the
		// header is (2, 28), each row counting its 4-byte length prefix.
		if (getConnState() == 1) {
			setConnState(0);
		}
		try {
			int v_size = v.size();// 得到行个数
			int v_row_cap = 0;
			int v_row_size = 0;
			int total_size = 0;
			int row_num = 0;
			if (v.size() > 0) {
				// A buffer already holding rows from an earlier call resumes its counters from the
				// header. Otherwise the position skips the 8 header bytes, which are filled in
				// later.
				if (this.byteBuffer.position() > 8) {
					row_num = byteBuffer.getInt(0);
					total_size = byteBuffer.getInt(4);
				}else
					this.byteBuffer.position(8);
			}
			for (int i = 0; i < v_size; i++) {
				v_row_cap = ((Vector) v.get(i)).size();
				v_row_size = ((Integer) ((Vector) v.get(i)).get(v_row_cap - 1))
						.intValue();
				byte[] meanBytes = ((byte[]) ((Vector) v.get(i)).get(v_row_cap - 2));

				if (v_row_size + 4 >= this.byteBuffer.capacity()) {
					// Anything staged, even a header alone, is sent first so the oversized row
					// does not overtake earlier rows. The staging buffer then reserves a zeroed
					// header for the next batch.
					if (this.byteBuffer.remaining() < this.byteBuffer.capacity()) {
						this.byteBuffer.flip();
						byteBuffer.putInt(0, row_num);
						byteBuffer.putInt(4, total_size);
						sendBuffer(this.byteBuffer);
						this.byteBuffer.clear();
						row_num = 0;
						total_size = 0;
						this.byteBuffer.putInt(0);
						this.byteBuffer.putInt(0);
					}

					// 8字节头(行数、总长度) + 4字节行长度 + 行数据
					ByteBuffer bb = ByteBuffer.allocate(v_row_size + 12);
					bb.putInt(0);
					bb.putInt(0);
					bb.putInt(v_row_size);
					bb.put(meanBytes);

					for (int j = 0; j < v_row_cap - 2; j++) {
						// each field: width flag (2 = short), length, bytes
						if (((Integer) ((Vector) v.get(i)).get(j)).intValue() == 2) {
							bb.putShort(((Integer) ((Vector) v.get(i))
									.get(++j)).shortValue());
						} else {
							bb.putInt(((Integer) ((Vector) v.get(i)).get(++j))
									.intValue());
						}
						bb.put(((byte[]) ((Vector) v.get(i))
								.get(++j)));
					}
					bb.flip();
					// The one-row packet gets its own header: one row and v_row_size + 4 bytes.
					// The absolute puts leave the flipped position at 0, so the whole packet is
					// sent.
					bb.putInt(0, 1);
					bb.putInt(4, v_row_size + 4);
					sendBuffer(bb);
					bb.clear();
					bb = null;
				} else {
					// Before sending, the header is patched in after flip; absolute putInt ignores
					// position and limit, so this works in read mode too.
					if (v_row_size + 4 >= this.byteBuffer.remaining()) {
						this.byteBuffer.flip();
						byteBuffer.putInt(0, row_num);
						byteBuffer.putInt(4, total_size);
						sendBuffer(this.byteBuffer);
						this.byteBuffer.clear();
						row_num = 0;
						total_size = 0;
						this.byteBuffer.putInt(0);
						this.byteBuffer.putInt(0);
					}
					this.byteBuffer.putInt(v_row_size);
					this.byteBuffer.put(meanBytes);
					for (int j = 0; j < v_row_cap - 2; j++) {
						// each field: width flag (2 = short), length, bytes
						if (((Integer) ((Vector) v.get(i)).get(j)).intValue() == 2) {
							this.byteBuffer.putShort(((Integer) ((Vector) v
									.get(i)).get(++j)).shortValue());
						} else {
							this.byteBuffer.putInt(((Integer) ((Vector) v
									.get(i)).get(++j)).intValue());
						}
						this.byteBuffer
								.put(((byte[]) ((Vector) v.get(i))
										.get(++j)));
					}
					row_num++;
					total_size = total_size + v_row_size + 4;
				}
			}
			// The header is updated in place, and the staged rows stay in byteBuffer for flush or
			// a later call.
			if (row_num > 0) {

				byteBuffer.putInt(0, row_num);
				byteBuffer.putInt(4, total_size);
			}
		} catch (IOException e) {
			close();
			buildNewConnection(false, "Send");
		}
	}

	/**
	 * send task num
	 *
	 * @param taskNum
	 * @return long
	 * @throws SQLException
	 */
	@SuppressWarnings("unused")
	long sendTaskNum(long taskNum) throws SQLException {
		// The loop runs at most once: the free path sets isReady, and the locked path throws
		// E50020 instead of waiting. The 8-byte value is answered by an 8-byte reply, and the
		// Receive thread is started only once per stream, at maximum priority.
		long returnLong = 0;
		boolean isReady = false;
		Thread recvThread = null;
			while (!isReady) {
				synchronized (getMutex()) {
					if (!isBLocked()) {
						isReady = true;
						setBLocked(true);
						sendI8(taskNum);
						returnLong = readLong();
						if (rcThread == null) {
							rcThread = new Receive();
							recvThread = new Thread(rcThread, "XGReceiveThd");
							recvThread.setPriority(Thread.MAX_PRIORITY);
							recvThread.start();
						}
						setBLocked(false);
						if (Command.debug) {
							Command.logBlockedState(this, "sendTaskNum " + taskNum + "   K", isBLocked());
						}
					} else {
						if (Command.debug) {
							Command.logBlockedState(this, "sendTaskNum   " + taskNum, isBLocked());
						}
						isReady = false;
						throw Error.createSQLException("[E50020]与服务器的连接已经关闭,无法执行",
								ReplaceEnum.excStr.getReplaceStr() + 50020, 50020);
					}
				}
			}
		return returnLong;
	}

	/**
	 * sendVector
	 * @param v
	 * @return void
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	void sendVector_old(Vector v) throws SQLException {
		// Text-delimited row format: each field is written followed by '|' and a null field is
		// just '|', so the prefix counts one separator per field. Fields "ab", null and "c" with
		// size 3 in a 4-element row give prefix 6 and bytes ab||c|.
		if (getConnState() == 1) {
			setConnState(0);
		}
		if(!this.byteBuffer.hasRemaining()){
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			this.byteBuffer.clear();
		}
		try {
			int v_size = v.size();
			// An empty row list still starts the Receive thread so that the stream's reply is
			// consumed.
			if(v_size == 0 && rcThread == null){
				rcThread = new Receive();
				new Thread(rcThread, "XGReceiveThd").start();
			}
			for (int i = 0; i < v_size; i++) {
				Vector v_row = (Vector) v.get(i);
				int v_row_cap = v_row.size();
				int v_row_size = ((Integer) v_row.get(v_row_cap - 1)).intValue();
				if (v_row_size + 4 + v_row_cap - 1 > this.byteBuffer.capacity()) {
					ByteBuffer bb = ByteBuffer.allocate(v_row_size + 4 + v_row_cap - 1);
					bb.putInt(v_row_size + v_row_cap - 1);
					for (int j = 0; j < v_row_cap - 1; j++) {
						if (v_row.get(j) == null) {
							bb.put((byte) '|');
							continue;
						}
						bb.put((byte[]) v_row.get(j));
						bb.put((byte) '|');
					}
					bb.flip();
					sendBuffer(bb);
					bb = null;
				} else {
					if (v_row_size + 4 + v_row_cap - 1 > this.byteBuffer.remaining()) {// 行记录 >剩余缓冲区大小
						this.byteBuffer.flip();
						sendBuffer(this.byteBuffer);// 发送到IO
						this.byteBuffer.clear();
					}
					this.byteBuffer.putInt(v_row_size + v_row_cap - 1);
					for (int j = 0; j < v_row_cap - 1; j++) {
						if (v_row.get(j) == null) {
							this.byteBuffer.put((byte) '|');
							continue;
						}
						this.byteBuffer.put((byte[]) v_row.get(j));
						this.byteBuffer.put((byte) '|');
					}
				}
				// The receiver is started after the first row is staged or sent, and only if none
				// is running.
				if (rcThread == null) {
					rcThread = new Receive();
					new Thread(rcThread, "XGReceiveThd").start();
				}
			}
		} catch (IOException e) {
			close();
			buildNewConnection(false, "Send");
		}
	}

	/**
	 * Stages bytes with a 4-byte length prefix, so a 10-byte line uses 14 bytes. Data of 64 KiB or
	 * more, counting the prefix, goes out in its own buffer after staged data is sent.
	 */
	private void sendBytes(byte[] bytes) throws IOException {
		int bytesLength = bytes.length;
		if (bytesLength + 4 >= this.bufferSize) {// 行记录过大
			if (this.byteBuffer.remaining() < this.bufferSize) {
				this.byteBuffer.flip();
				sendBuffer(this.byteBuffer);
				this.byteBuffer.clear();
			}
			ByteBuffer bb = ByteBuffer.allocate(bytesLength + 4);
			bb.putInt(bytesLength);
			bb.put(bytes);
			bb.flip();
			sendBuffer(bb);
			bb = null;
		} else {
			// Uses <=, so data that would exactly fill the remaining space sends the staged bytes
			// first.
			if (this.byteBuffer.remaining() <= bytesLength + 4) {// 行记录 >剩余缓冲区大小
				this.byteBuffer.flip();
				sendBuffer(this.byteBuffer);// 发送到IO
				this.byteBuffer.clear();
			}
			this.byteBuffer.putInt(bytesLength);
			this.byteBuffer.put(bytes);
		}
	}

	/**
	 * send stream bytes
	 * @param line
	 * @return boolean
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	boolean sendStreamBytes(byte[] line) throws SQLException {
		// Each call stages one length-prefixed line; the Receive thread is created with the first
		// line of the stream and reused for the rest.
		if (getConnState() == 1) {
			setConnState(0);
		}
		if (this.byteBuffer.hasRemaining() == false) {
			try {
				Thread.sleep(10);// 休息10ms待SocketBuffer把数据发出去
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			this.byteBuffer.clear();
		}
		try {
			sendBytes(line);
			if (rcThread == null) {
				rcThread = new Receive();
				new Thread(rcThread, "XGReceiveThd").start();
			}
		} catch (IOException e) {
			close();
			buildNewConnection(false, "Send");
			return false;
		}
		return true;
	}

	/**
	 * <Description> <br>
	 *
	 * @param sqlCommand
	 * @param paramLists
	 * @param bCount
	 * @param pCount
	 * @return boolean <br>
	 * @throws SQLException
	 */
	boolean sendCommandBatchUnssl(String sqlCommand,ArrayList<byte[]> paramLists, int bCount, int pCount) throws SQLException {
		// bCount and pCount are packed into the first four bytes of the first parameter block as
		// two big-endian 16-bit values, so each must fit in a signed short: 300 becomes 0x01,
		// 0x2C. The frame is '?', a 4-byte SQL length, the SQL bytes, a zero byte, the first block
		// raw, then later blocks grouped in length-prefixed chunks of up to 128 KiB.
		if (bCount > Short.MAX_VALUE || pCount > Short.MAX_VALUE) {
			throw Error.createSQLException("[E51033]PrepareStatement:批处理条数或参数个数超出允许范围",
					ReplaceEnum.excStr.getReplaceStr() + 51033, 51033);
		}
		int bufferLength = 0;
		byte[] sqlByte = null;
		try {
			sqlByte = sqlCommand.getBytes(this.charSet);
			bufferLength = sqlByte.length;
		} catch (UnsupportedEncodingException e3) {
			e3.printStackTrace();
		}
		if (bufferLength > maxCommandLength) {
			throw Error.createSQLException("[E50028]SQL命令长度超过允许的最大长度",
					ReplaceEnum.excStr.getReplaceStr() + " 50028", 50028);
		}
		byte first = 63; // '?'
		byte last = (byte) 0;
		if (Command.debug
				&& (Command.debugLevel.equals("ALL") || Command.debugLevel.indexOf("endCmd") != -1 || Command.debugLevel.indexOf("endK") != -1)) {
			serverStartT = System.currentTimeMillis();
		}

		ByteBuffer bbf;
		try {
			// Writes straight to the socket stream instead of going through sendBuffer, so
			// turing_send is never applied here.
			OutputStream socOutputStream = socketChannel.socket().getOutputStream();
			socOutputStream.write(first);
			socOutputStream.write(intLocalToNet(bufferLength));
			socOutputStream.write(sqlByte);
			socOutputStream.write(last);
			int toLen = 0;
			bbf = ByteBuffer.allocate(this.bufferSize * 2);
			for (int i = 0; i < paramLists.size(); i++) {
				byte[] params = paramLists.get(i);
				// The caller must reserve four bytes at the start of the first block, because they
				// are overwritten in the caller's own array.
				if (i == 0) {
					params[0] = (byte) ((bCount >>> 8) & 0xff);
					params[1] = (byte) (bCount & 0xff);
					params[2] = (byte) ((pCount >>> 8) & 0xff);
					params[3] = (byte) (pCount & 0xff);
					socOutputStream.write(params);
					socOutputStream.flush();;
				}else {
					// A chunk is sent when the next block does not fit, so every later block must
					// itself fit in the 128 KiB chunk buffer.
					if (bbf.remaining() < params.length) {
						socOutputStream.write(intLocalToNet(toLen));
						socOutputStream.write(bbf.array(), 0, toLen);
						socOutputStream.flush();;
						toLen = 0;
						bbf.clear();
					}
					toLen = toLen + params.length;
					bbf.put(params);
				}
			}
	        // Sends the final partial chunk whenever anything has been collected since the last
	        // send.
	        if (bbf.remaining() < bbf.capacity()) {
	            socOutputStream.write(intLocalToNet(toLen));
                socOutputStream.write(bbf.array(), 0, toLen);
                socOutputStream.flush();;
                bbf.clear();
            }
		} catch (IOException e) {
			close();
			buildNewConnection(false, "Send");
			return false;
		}
		bbf = null;
		return true;
	}

	/**
	 * <Description> 批处理版本<br>
	 *
	 * @param sqlCommand
	 * @param paramLists
	 * @param bCount
	 * @param pCount
	 * @return boolean <br>
	 * @throws SQLException
	 */
	boolean sendCommandBatch(String sqlCommand,ArrayList<byte[]> paramLists, int bCount, int pCount) throws SQLException {
		// Same frame as sendCommandBatchUnssl, but every piece goes through sendBuffer. Later
		// blocks are gathered in 32 KiB chunks so a chunk plus its 4-byte length always fits in
		// the 64 KiB staging buffer.
		if (bCount > Short.MAX_VALUE || pCount > Short.MAX_VALUE) {
			throw Error.createSQLException("[E51033]PrepareStatement:批处理条数或参数个数超出允许范围",
					ReplaceEnum.excStr.getReplaceStr() + 51033, 51033);
		}
		int bufferLength = 0;
		byte[] sqlByte = null;
		try {
			sqlByte = sqlCommand.getBytes(this.charSet);
			bufferLength = sqlByte.length;
		} catch (UnsupportedEncodingException e3) {
			e3.printStackTrace();
		}
		if (bufferLength > maxCommandLength) {
			throw Error.createSQLException("[E50028]SQL命令长度超过允许的最大长度",
					ReplaceEnum.excStr.getReplaceStr() + " 50028", 50028);
		}
		byte first = 63; // '?'
		byte last = (byte) 0;
		if (Command.debug
				&& (Command.debugLevel.equals("ALL") || Command.debugLevel.indexOf("endCmd") != -1 || Command.debugLevel.indexOf("endK") != -1)) {
			serverStartT = System.currentTimeMillis();
		}

		ByteBuffer bbf;
		try {
            // The SQL header needs 6 bytes beyond the text: the marker, the 4-byte length and the
            // zero terminator, so 100 bytes of SQL make a 106-byte frame. Longer commands get
            // their own buffer instead of the staging buffer.
            ByteBuffer sqlBuf = bufferLength + 6 > this.byteBuffer.capacity() ? ByteBuffer.allocate(bufferLength + 6) : this.byteBuffer;
            sqlBuf.clear();
            sqlBuf.put(first);
            sqlBuf.putInt(bufferLength);
            sqlBuf.put(sqlByte);
            sqlBuf.put(last);
            sqlBuf.flip();
            sendBuffer(sqlBuf);
            // Clearing is needed because, when sqlBuf was the staging buffer, sendBuffer has
            // drained it. The first parameter block then goes through the staging buffer and must
            // not exceed 64 KiB.
            this.byteBuffer.clear();
			int toLen = 0;
			bbf = ByteBuffer.allocate(this.bufferSize / 2);
			for (int i = 0; i < paramLists.size(); i++) {
				byte[] params = paramLists.get(i);
				if (i == 0) {
					params[0] = (byte) ((bCount >>> 8) & 0xff);
					params[1] = (byte) (bCount & 0xff);
					params[2] = (byte) ((pCount >>> 8) & 0xff);
					params[3] = (byte) (pCount & 0xff);
					this.byteBuffer.put(params);
					this.byteBuffer.flip();
		            sendBuffer(this.byteBuffer);
		            this.byteBuffer.clear();
				} else {
				    // Four bytes are kept free in the chunk so that the length prefix and chunk
				    // still fit into byteBuffer together.
				    if (bbf.remaining() - 4 < params.length) {
				        byteBuffer.putInt(toLen);
				        byteBuffer.put(bbf.array(), 0, toLen);
                        byteBuffer.flip();
                        sendBuffer(this.byteBuffer);
						toLen = 0;
						bbf.clear();
						byteBuffer.clear();
					}
					toLen = toLen + params.length;
					bbf.put(params);
				}
			}
			if (bbf.remaining() < bbf.capacity()) {
			    byteBuffer.putInt(toLen);
                byteBuffer.put(bbf.array(), 0, toLen);
                byteBuffer.flip();
                sendBuffer(this.byteBuffer);
                bbf.clear();
                byteBuffer.clear();
            }
		} catch (IOException e) {
			close();
			buildNewConnection(false, "Send");
			return false;
		}
		bbf = null;
		return true;
	}

	/**
	 * send Command
	 * @param sqlCommand
	 * @param params
	 * @return boolean
	 * @throws SQLException
	 */
	@SuppressWarnings("unused")
	boolean sendCommand(String sqlCommand, byte[] params) throws SQLException {
		// The frame is '?', the 4-byte SQL length, the SQL bytes, a zero byte and the params as
		// given. 100 SQL bytes with 8 param bytes make 114 bytes on the wire, far below the 64 KiB
		// threshold, so byteBuffer is reused.
		executeSQL = sqlCommand;
		sqlCountIn++;
		int bufferLength = 0;
		byte[] sqlByte = null;
		try {
			sqlByte = sqlCommand.getBytes(this.charSet);
			bufferLength = sqlByte.length;
		} catch (UnsupportedEncodingException e3) {
			// Unlike the batch senders, an unsupported charset fails the call here with an
			// SQLException.
			throw Error.createSQLException(e3.toString());
		}
		if (bufferLength > maxCommandLength) {
			throw Error.createSQLException(
					"[E50028]SQL命令长度 " + bufferLength + " 超过允许的最大长度",
					ReplaceEnum.excStr.getReplaceStr() + 50028, 50028);
		}
		byte first = 63; // '?'
		byte last = (byte) 0;
		if (Command.debug
				&& (Command.debugLevel.equals("ALL") || Command.debugLevel.indexOf("endCmd") != -1 || Command.debugLevel.indexOf("endK") != -1)) {
			serverStartT = System.currentTimeMillis();
		}

		try {
			if (bufferLength + 10 + params.length >= this.bufferSize) {
				ByteBuffer bb = ByteBuffer.allocateDirect(bufferLength + 10 + params.length);
				bb.put(first);
				bb.putInt(bufferLength);
				bb.put(sqlByte);
				bb.put(last);
				bb.put(params);
				bb.flip();
				sendBuffer(bb);
				bb = null;
			} else {
				// Clearing discards any bytes still staged from an earlier stream before the
				// command is built.
				this.byteBuffer.clear();
				this.byteBuffer.put(first);
				this.byteBuffer.putInt(bufferLength);
				this.byteBuffer.put(sqlByte);
				this.byteBuffer.put(last);
				this.byteBuffer.put(params);
				this.byteBuffer.flip();
				sendBuffer(this.byteBuffer);
			}
            // The slow-SQL start time is taken after the whole command has been written, not
            // before encoding.
            if (this.slowSQLBean != null)
                this.slowSQLBean.setBeginTime(System.currentTimeMillis());
		} catch (IOException e) {
			close();
			buildNewConnection(false, "Send");
			return false;
		}
		return true;
	}

	/**
	 * send Command
	 *
	 * @param sqlCommand
	 * @return boolean
	 * @throws SQLException
	 */
	@SuppressWarnings("unused")
	boolean sendCommand0(String sqlCommand) throws SQLException {
		// Same frame as sendCommand with an empty parameter part written as a 4-byte zero; 20
		// bytes of SQL become 1 + 4 + 20 + 1 + 4 = 30 bytes.
		executeSQL = sqlCommand;
		sqlCountIn++;

		int bufferLength = 0;
		byte[] sqlC = null;
		try {
			bufferLength = sqlCommand.getBytes(this.charSet).length;
			sqlC = sqlCommand.getBytes(this.charSet);
		} catch (UnsupportedEncodingException e3) {
			e3.printStackTrace();
		}
		if (bufferLength > maxCommandLength) {
			throw Error.createSQLException(
					"[E50028]SQL命令长度 " + bufferLength + " 超过允许的最大长度",
					ReplaceEnum.excStr.getReplaceStr() + 50028, 50028);
		}
		byte first = 63; // '?'
		byte last = (byte) 0;
		if (Command.debug
				&& (Command.debugLevel.equals("ALL") || Command.debugLevel.indexOf("endCmd") != -1 || Command.debugLevel.indexOf("endK") != -1)) {
			serverStartT = System.currentTimeMillis();
		}

		try {
			// Commands within 10 bytes of the buffer size use a one-off heap buffer; others reuse
			// the cleared staging buffer.
			if (bufferLength + 10 >= (int) (this.bufferSize)) {
				ByteBuffer bb = ByteBuffer.allocate(bufferLength + 10);
				bb.put(first);
				bb.putInt(bufferLength);
				bb.put(sqlC);
				bb.put(last);
				bb.putInt(0);
				bb.flip();
				sendBuffer(bb);
				bb = null;
			} else {
				this.byteBuffer.clear();
				this.byteBuffer.put(first);
				this.byteBuffer.putInt(bufferLength);
				this.byteBuffer.put(sqlC);
				this.byteBuffer.put(last);
				this.byteBuffer.putInt(0);
				this.byteBuffer.flip();
				sendBuffer(this.byteBuffer);
			}
			if (this.slowSQLBean != null)
                this.slowSQLBean.setBeginTime(System.currentTimeMillis());
		} catch (IOException e) {
			close();
			buildNewConnection(false, "Send");
			return false;
		}
		return true;
	}

	/**
	 * send integer4
	 * @param i
	 * @return boolean
	 * @throws SQLException
	 */
	boolean sendI4(int i) throws SQLException {
		// Clears the staging buffer first, so anything still staged is discarded. A write failure
		// throws E50029 without any reconnect attempt.
		try {
			this.byteBuffer.clear();
			this.byteBuffer.putInt(i);
			this.byteBuffer.flip();
			sendBuffer(this.byteBuffer);
			this.byteBuffer.clear();
		} catch (IOException e) {
			throw Error.createSQLException("[E50029]Send integer error",
					ReplaceEnum.excStr.getReplaceStr() + 50029, 50029);
		}
		return true;
	}

	/**
	 * read Bytes
	 * @param len
	 * @return byte[]
	 * @throws SQLException
	 */
	byte[] readBytes(int len) throws SQLException {
		// Returns exactly len bytes, taking what is left in recbyteBuffer and refilling it from
		// the socket as often as needed. The result starts at min(len, 64 KiB) and grows through
		// growBytes. For len 100000 with 30000 bytes buffered, it copies 30000, reads 65536 more
		// and grows to 100000, then reads the remaining 4464.
		int length = len;
		int left = 0;
		int leftbyte_start = 0;
		int read_len = 0;
		// A negative length from the server is reported as a protocol violation. A length of 0
		// returns an empty array without touching the socket.
		if (len < 0) {
			throw Error.createSQLException("违反" + ReplaceEnum.excCHNStr.getReplaceStr() + "协议 length: " + len);
		}
		byte[] backBytes = new byte[Math.min(length, this.bufferSize)];
		while (length > 0) {
			left = recbyteBuffer.remaining();
			if (left >= length) {
				backBytes = growBytes(backBytes, leftbyte_start + length, len);
				recbyteBuffer.get(backBytes, leftbyte_start, length);
				break;
			} else {
				if (left > 0) {
					backBytes = growBytes(backBytes, leftbyte_start + left, len);
					recbyteBuffer.get(backBytes, leftbyte_start, left);
					leftbyte_start += left;
					length -= left;
				}
				try {
					recbyteBuffer.clear();
					recbyteBuffer.limit(this.bufferSize);
					read_len = socketChannel.read(recbyteBuffer);
					// A read of 0 bytes is retried. A read of -1 closes the socket and calls
					// buildNewConnection, which ends in an SQLException, so the loop never spins
					// on end of stream.
					while (read_len <= 0) {
						if (read_len == -1) {
							System.out.println("网路返回-1 execute sql is " + executeSQL);
							close();
							buildNewConnection(false, "Read");
						}
						if (read_len == 0) {
							read_len = socketChannel.read(recbyteBuffer);
						}
					}
					if (read_len < recbyteBuffer.limit()) {
						recbyteBuffer.limit(read_len);
					}
					recbyteBuffer.flip();
					// With SSL the received block is transformed by turing_read and written back
					// over itself from index 0, then flipped again so it can be read from the
					// start.
					if (this.useSSL) {
						recbyteBuffer.put(SSL.encrypt_decrypt_buff(this.turing_read, recbyteBuffer.array(), recbyteBuffer.limit()));
						recbyteBuffer.flip();
					}
				} catch (IOException e) {
					close();
					buildNewConnection(false, "Read");
					return null;
				}
				// After a refill the whole new block is available, so the next pass compares len
				// against the full limit.
				left = recbyteBuffer.limit();
			}
		}
		return backBytes;
	}

	/**
	 * Grows the array to at least needed, doubling where possible but never past total, the final
	 * length requested. The common case where the bytes already fit returns the same array.
	 */
	private static byte[] growBytes(byte[] bytes, int needed, int total) {
		if (needed <= bytes.length) {
			return bytes;
		}
		int newLen = Math.max(needed, (int) Math.min((long) bytes.length * 2, (long) total));
		return Arrays.copyOf(bytes, newLen);
	}

	/**
	 * read one Byte
	 *
	 * @return byte
	 * @throws SQLException
	 */
	byte readByte() throws SQLException {
		// A pushed-back byte takes precedence over buffered data, then a buffered byte, and only
		// an empty buffer triggers a socket read.
		if (controlByte != 0) {
			byte ret_byte = controlByte;
			controlByte = 0;
			return ret_byte;
		} else {
			if (this.recbyteBuffer.remaining() > 0) {
				return recbyteBuffer.get();
			} else {
				byte[] backBytes = readBytes(1);
				return backBytes[0];
			}
		}
	}

	 /**
     * read integer4
     *
     * @return int
     * @throws SQLException
     */
	int readInt() throws SQLException {
        // Both paths read big-endian: ByteBuffer's default order matches the manual assembly, so
        // bytes 00 00 01 02 give 258 either way.
        if(recbyteBuffer.remaining() >= 4){
            return this.recbyteBuffer.getInt();
        }else{
            byte[] backBytes = readBytes(4);
            int aaa = (backBytes[0] & 0xff) << 24 | (backBytes[1] & 0xff) << 16 | (backBytes[2] & 0xff) << 8 | backBytes[3] & 0xff;
            return aaa;
        }
    }

	/**
	 * read long
	 *
	 * @return long
	 * @throws SQLException
	 */
	long readLong() throws SQLException {
	    // Same as readInt for 8 bytes; a value split across two socket reads is reassembled
	    // through readBytes.
	    if(recbyteBuffer.remaining() >= 8){
	        return this.recbyteBuffer.getLong();
	    }else{
            byte[] backBytes = readBytes(8);
            long aaa = (backBytes[0] & 0xffL) << 56 | (backBytes[1] & 0xffL) << 48 | (backBytes[2] & 0xffL) << 40 | (backBytes[3] & 0xffL) << 32
                    | (backBytes[4] & 0xffL) << 24 | (backBytes[5] & 0xffL) << 16 | (backBytes[6] & 0xffL) << 8 | backBytes[7] & 0xffL;
            return aaa;
	    }
	}

	/**
	 * @param b
	 * @return void
	 */
	void backByte(byte b) {
		// The slot holds one byte, so a second call before the next readByte overwrites the first.
		this.controlByte = b;
	}

	/**
	 * read String
	 * @return String
	 * @throws SQLException
	 */
	String readStr() throws SQLException {
		// The 4-byte length 0 yields null rather than an empty string, and an unsupported charSet
		// also yields null.
		String readString = null;
		int s_len = readInt();
		if (s_len == 0) {
			return null;
		} else {
			byte[] bytes = readBytes(s_len);
			try {
				readString = new String(bytes, this.charSet);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return readString;
		}
	}

	/**
	 * execute Other
	 * @param sqlString
	 * @return int
	 * @throws SQLException
	 */
	@SuppressWarnings("unused")
	int executeOther(String sqlString) throws SQLException {
		// Waits, sleeping 10 ms with the mutex still held, until no other exchange holds bLocked.
		// It then sends the command and reads the reply byte. 75 returns 0. For 69, 70, 87 or 77 a
		// message string and another byte follow; if that byte is 75 the message is thrown,
		// warnings included, and otherwise the method returns -1 without throwing. Any other first
		// byte throws a protocol violation.
		boolean isReady = false;
		byte first;
		String err = null;
		while (!isReady) {
			synchronized (getMutex()) {
				if (!isBLocked()) {
					setBLocked(true);
					isReady = true;
					sendCommand0(sqlString);
					first = readByte();
					if (first == 75) {
						// 执行成功回传， 结束，发'K'
						setBLocked(false);
						if (Command.debug) {
							if (Command.debugLevel.equals("ALL") || Command.debugLevel.indexOf("endK") != -1) {
								lw.write(this.sessionId, sqlString, LogWriter.CmdState.endK);
							}
							Command.logBlockedState(this, "K  " + sqlString, this.bLocked);
						}
						return 0;
					} else if (first == 69 || first == 70 || first == 87 || first == 77) {
						err = readStr();
						if (Command.debug && (Command.debugLevel.equals("ALL") || Command.debugLevel.indexOf("endEF") != -1)) {
							lw.write(this.sessionId, sqlString + "," + err, LogWriter.CmdState.endEF);
						}
						byte bb = readByte();
						// The lock is released before the trailing byte is examined, so each exit
						// from this branch leaves bLocked false.
						setBLocked(false);
						if (bb == 75) {
							// 结束
							setBLocked(false);
							if (Command.debug) {
								if (Command.debugLevel.equals("ALL") || Command.debugLevel.indexOf("endK") != -1) {
									lw.write(this.sessionId, sqlString, LogWriter.CmdState.endK);
								}
								Command.logBlockedState(this, "K  " + sqlString, this.bLocked);
							}
							if (err != null) {
								throw Error.createSQLException(err);
							}
						}
					} else {
						setBLocked(false);
						throw Error.createSQLException("违反" + ReplaceEnum.excCHNStr.getReplaceStr() + "协议  " + first);
					}
				} else {
					if (Command.debug) {
						Command.logBlockedState(this, sqlString, this.bLocked);
					}
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return -1;
	}

	/**
	 * get the maxLength of command can bufered
	 *
	 * @return int
	 */
	static int getMaxBuf() {
		return ConnectionIO.maxCommandLength;
	}

	/**
	 * close socket
	 * @return void
	 * @throws SQLException
	 */
	void close() throws SQLException {
		// Drops the error vector and both buffers, so only buildNewConnection restores buffers
		// before further I/O. isClosed is set only when a channel existed and closed cleanly.
		// socketChannel is nulled in every case.
		if (streamErrVector != null) {
			streamErrVector.clear();
			streamErrVector = null;
		}
		if (byteBuffer != null) {
			byteBuffer = null;
		}
		if (recbyteBuffer != null) {
			recbyteBuffer = null;
		}
		try {
			if(socketChannel != null){
				socketChannel.close();
				this.isClosed = true;
			}
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
			return ;
		} finally {
			socketChannel = null;
		}
	}

	/**
	 * @return int
	 */
	synchronized int getConnState() {
		// These accessors synchronize on the instance, the same monitor as buildNewConnection and
		// resumeConnectState, so a state change made during a rebuild is seen as a whole.
		return connState;
	}

	/**
	 * @param connState
	 * @return void
	 */
	synchronized void setConnState(int connState) {
		this.connState = connState;
	}

	/**
	 * @param
	 * @return boolean
	 */
	public boolean getIsClosed() {
		if (this.isClosed) {
			return true;
		}
		return false;
	}

	/**
	 * @param
	 * @return void
	 */
	void clearBuffer() {
		// Discards everything staged in the send buffer without sending it.
		byteBuffer.clear();
	}

	/**
	 * @param isSystem
	 * @param errType
	 * @return void
	 * @throws SQLException
	 */
	synchronized void buildNewConnection(boolean isSystem, String errType) throws SQLException {
	    // Called after a send or read failure. When rebuildConnection is set, it reconnects in the
	    // original mode, waiting one second first for a single host. It then allocates fresh
	    // buffers, runs the plain handshake with the rewritten login, sets state 1 and resets
	    // session fields. With isSystem false it ends in an exception either way: E50021 after a
	    // successful rebuild, E50022 after a failed one.
	    if (this.rebuildConnection) {
    		try {
    			if (this.connIOType == 0) {
    				Thread.sleep(1000);
    				createSocketChannel();
    			} else if (this.connIOType == 1) {
    				synchronized(Connection.ipPoolLock){
    					createSocketChannelRandom(0, this.connIOHashKey);
                    }
    			} else {
    				synchronized(Connection.ipPoolLock){
    					createSocketChannelRound(0, this.connIOHashKey);
                    }
    			}
    			socketChannel.socket().setReceiveBufferSize(netBufferSize);
				socketChannel.socket().setSendBufferSize(netBufferSize);
    			this.byteBuffer = ByteBuffer.allocate(this.bufferSize);
    			this.recbyteBuffer = ByteBuffer.allocate(this.bufferSize);
    			String conStr = this.rebuildConnectString();
    			// A false handshake result is turned into an IOException so that it takes the same
    			// path as a connect failure: closed, state -1.
    			if (!doHandShake(conStr)) {
    				throw new IOException("handshake failed");
    			}
    			setConnState(1);
    			this.isClosed = false;
    			resumeConnection();
    		} catch (InterruptedException e1) {
    			this.isClosed = true;
    			setConnState(-1);
    			e1.printStackTrace();
    		} catch (IOException e2) {
    			this.isClosed = true;
    			setConnState(-1);
    		}
    		// With isSystem true a rebuild returns silently whether it worked or not. The caller
    		// must then check getConnState, although an SQLException from the connect helpers
    		// still propagates.
    		if (!isSystem) {
    				if (getConnState() == 1) {
    					if(Command.debug && (Command.debugLevel.equals("ALL") || Command.debugLevel.indexOf("buildNewConnection") != -1)){
    						lw.write(this.sessionId, "新建连接成功", LogWriter.CmdState.buildNewConnection);
    					}
    					throw Error.createSQLException("[E50021]与服务器重新建立连接，可能原因：\n1.网络发生闪断\n"
    							+ "2.服务器重启\n3.连接超时", ReplaceEnum.excStr.getReplaceStr() + 50021, 50021);
    				}
    				if (getConnState() == -1) {
    					if(Command.debug && (Command.debugLevel.equals("ALL") || Command.debugLevel.indexOf("buildNewConnection") != -1)){
    						lw.write(this.sessionId, "新建连接失败，与服务器断开连接", LogWriter.CmdState.buildNewConnection);
    					}
    					throw Error.createSQLException("[E50022]与服务器间的连接已经断开,可能原因:\n1.长时间无动作响应\n"
    							+ "2.网络断开\n3.服务器关闭", ReplaceEnum.excStr.getReplaceStr() + 50022, 50022, errType);
    				}
    		}
	    }else {
	        setConnState(-1);
            throw Error.createSQLException("[E50022]与服务器间的连接已经断开,可能原因:\n1.长时间无动作响应\n"
                    + "2.网络断开\n3.服务器关闭", ReplaceEnum.excStr.getReplaceStr() + 50022, 50022, errType);
	    }
	}

	/**
	 * Runs on its own thread and reads replies from the same receive buffer until it sees 75.
	 * Errors (69) are stored as streamError and listed, warnings (87) are merged into
	 * streamWarning and listed, and 79 consumes an int plus a length-prefixed payload. Any other
	 * byte or a read failure becomes streamError, and isRecived is set in every case.
	 */
	class Receive implements Runnable {

		@Override
		public void run() {
			byte key = (byte) 1;
			try {
				streamErrVector.clear();
				streamWarning = null;
				while ((key = readByte()) != (byte) 75) {// 75
					switch (key) {
					case 69:// 一条SQL结束,有错误信息返回
						String err = readStr();
						streamError = Error.createSQLException(err);
						streamErrVector.add(err);
						break;
					case 87:// 一条SQL结束,有警告信息返回
						String warning = readStr();
						// Warnings are merged by substring test: "w1" then "w1" again stays "w1",
						// then "w2" gives "w1" CRLF "w2". A warning already contained in the text,
						// such as "w" after "w1", is skipped.
						if (streamWarning == null)
							streamWarning = warning;
						else if (streamWarning.indexOf(warning) == -1)
							streamWarning += "\r\n" + warning;
						streamErrVector.add(warning);
						break;
					case 79:// 一个大对象下载结束
						readInt();
						int s_len = readInt();
						if (s_len > 0)
							readBytes(s_len);
						break;
					default:
						throw Error.createSQLException("违反" + ReplaceEnum.excCHNStr.getReplaceStr() + "协议 byte: " + key);
					}
				}
			} catch (SQLException e) {
				streamError = e;
			} finally {
				isRecived = true;
			}
		}
	}


	public void endStream() throws SQLException {
		// Staged data is sent only when the buffer is still in write mode with something in it
		// (position > 0, limit at capacity). sendI4 then clears the buffer and sends a 4-byte zero
		// as the stream terminator.
		if (this.byteBuffer.position() > 0 && this.byteBuffer.limit() == this.byteBuffer.capacity()) {
			try {
				this.byteBuffer.flip();
				sendBuffer(this.byteBuffer);
			} catch (IOException e) {
				close();
				buildNewConnection(false, "Send");
			}
		}
		sendI4(0);
		try {
			// Polls every millisecond until the Receive thread reports the end; isRecived and
			// rcThread are left as they are for flush to reset.
			while(!isRecived){
				Thread.sleep(1);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * flush
	 *
	 * @return boolean
	 * @throws SQLException
	 * @throws IOException
	 */
	boolean flush() throws SQLException, IOException {
		// isRecived is reset first so the wait below waits for this stream's end. Staged rows are
		// sent, a 4-byte zero ends the stream, and a receiver is started if none exists. After the
		// reply the lock is released, the send buffer is replaced by a fresh 64 KiB one and
		// rcThread is cleared so the next stream gets a new thread.
		boolean isSend = false;
		isRecived = false;
		SQLException stremException = null;
		// remaining below limit means position > 0 in write mode, i.e. some rows are still staged.
		if (this.byteBuffer.remaining() < this.byteBuffer.limit()) {
			this.byteBuffer.flip();
			sendBuffer(this.byteBuffer);// 发送到IO
			this.byteBuffer.clear();
			isSend = true;
		}
		byteBuffer.putInt(0);
		byteBuffer.flip();
		sendBuffer(this.byteBuffer);// 发送到IO
		this.byteBuffer.clear();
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

		bLocked = false;
		byteBuffer = ByteBuffer.allocate(this.bufferSize);
		if (Command.debug) {
			Command.logBlockedState(this, "Flush   ", this.bLocked);
		}
		rcThread = null;
		if(streamWarning != null){
			stremException = Error.createSQLException(streamWarning);
		}
		streamWarning = null;
		// A stored error wins over warnings. streamError is not cleared here, so it stays set
		// until resumeConnection resets it.
		if (streamError != null) {
			throw streamError;
		}else if(stremException != null){
			throw stremException;
		}
		return isSend;
	}

	/**
	 * send i8
	 *
	 * @param i
	 * @return boolean
	 * @throws SQLException
	 */
	boolean sendI8(long i) throws SQLException {
		// 8-byte counterpart of sendI4: clears staged bytes first and throws E50029 on a write
		// failure without reconnecting.
		try {
			this.byteBuffer.clear();
			this.byteBuffer.putLong(i);
			this.byteBuffer.flip();
			sendBuffer(this.byteBuffer);// 发送到IO
			this.byteBuffer.clear();
		} catch (IOException e) {
			throw Error.createSQLException("[E50029]Send integer error",
					ReplaceEnum.excStr.getReplaceStr() + 50029, 50029);
		}
		return true;
	}

	/**
	 * @param
	 * @return boolean
	 */
	synchronized boolean getIsRecived() {
		return isRecived;
	}

	/**
	 * @param
	 * @return Object
	 */
	Object getMutex() {
		return mutex;
	}

	/**
	 * <Description> <br>
	 *
	 * @param autoCommitFlag
	 * @return void <br>
	 */
	protected void setIOAutoCommit(boolean autoCommitFlag) {
		// Takes effect only on the next rebuilt login; the open session is not told.
		this.ioAutoCommit = autoCommitFlag;
	}

	/**
	 * rebuild connect string
	 *
	 * @return String
	 */
	private String rebuildConnectString() {
		// Splits on single spaces, drops every token that contains "auto" anywhere, and appends
		// the current setting. "user=a auto_commit=on db=x" with autocommit off becomes "user=a
		// db=x auto_commit=off".
		String conStr = this.connectString;
		StringBuffer conSb = new StringBuffer();
		String[] conStrs = conStr.split(" ");
		for (String perStr : conStrs) {
			if (perStr.indexOf("auto") == -1) {
				conSb.append(" ").append(perStr);
			}
		}
		conSb.append(" ").append("auto_commit=");
		conSb.append(this.ioAutoCommit ? "on" : "off");
		conStr = conSb.toString().trim();
		return conStr;
	}

	/**
	 * resume Connection
	 * @return void
	 */
	void resumeConnection() {
		// Called after a rebuild: clears stream results and counters and makes a new error vector,
		// because close() nulled the old one. It also releases bLocked so waiting callers can
		// proceed on the new socket.
		this.isRecived = false;
		this.is_Object = false;
		this.isClosed = false;
		this.streamWarning = null;
		this.streamError = null;
		this.streamErrVector = new Vector<String>();
		this.sqlCountIn = 1;
		this.sqlCountOut = 1;
		setHalt(false);
		this.bLocked = false;
		if(slowSQLBean != null)
		    slowSQLBean.setHost(this.serverIp);
		if (Command.debug) {
			Command.logBlockedState(this, "buildNewConnectuon   ", this.bLocked);
		}
	}

	/**
	 * Synchronized on the instance, so it cannot interleave with buildNewConnection setting state
	 * 1.
	 */
	public synchronized void resumeConnectState() {
	    if (this.connState == 1) {
	        this.connState = 0;
        }
	}

	boolean isHalt() {
		return isHalt;
	}

	void setHalt(boolean isHalt) {
		this.isHalt = isHalt;
	}

	/**
	 * clean net data bytes
	 *
	 * @return void
	 * @throws IOException
	 * @throws SQLException
	 */
	void cleanNetBytes() throws IOException, SQLException {
		// Drains pending server bytes with blocking reads into a scratch array, mostly 2000 bytes
		// at a time, until a read returns 0 or -1. A read exception propagates to the caller.
		byte[] backBytes = new byte[20000];
		int len = socketChannel.socket().getInputStream().read(backBytes, 0, 2000);
		int i = 1;
		while (len > 0) {
			i++;
			if (i % 100 == 0) {
				len = socketChannel.socket().getInputStream().read(backBytes, 0, 7000);
			}
			if (i == 995) {
				len = socketChannel.socket().getInputStream().read(backBytes, 0, 2000);
				continue;
			}
			len = socketChannel.socket().getInputStream().read(backBytes, 0, 2000);
		}
	}

	/**
	 * Returns the live vector, which is null after close() until resumeConnection creates a new
	 * one.
	 */
	Vector<String> getStreamErrVector() {
		return streamErrVector;
	}

	public byte[] getPublic_key() {
		return this.public_key;
	}

	public byte[] getTrail_key() {
		return this.trail_key;
	}

	/**
	 * The buffer must be flipped with position 0, because the SSL path copies limit bytes from the
	 * current position and passes them through turing_send. The plain path relies on a blocking
	 * channel writing all remaining bytes in one call.
	 */
	public void sendBuffer(ByteBuffer buff) throws IOException{
		if (this.useSSL) {
			byte[] data = new byte[buff.limit()];
			buff.get(data);
			data = SSL.encrypt_decrypt_buff(this.turing_send, data, buff.limit());
			OutputStream netOut = socketChannel.socket().getOutputStream();
			netOut.write(data);
			netOut.flush();
		} else {
			socketChannel.write(buff);
		}
	}

    synchronized ByteBuffer getRecbyteBuffer() {
        return recbyteBuffer;
    }

    synchronized void setRecbyteBuffer(ByteBuffer recbyteBuffer) {
        this.recbyteBuffer = recbyteBuffer;
    }

    /**
     * These accessors lock the instance, not mutex; callers hold mutex around the check-then-set
     * sequence so two exchanges cannot both see the flag clear.
     */
    synchronized boolean isBLocked() {
        return this.bLocked;
    }

    synchronized void setBLocked(boolean locked) {
        this.bLocked = locked;
    }

    protected synchronized long getStIdGen() {


        return stIdGen++;
    }

    protected synchronized long getCurIdGen() {
        return curIdGen++;
    }

    /**
     * Big-endian encoding matching ByteBuffer.putInt; 258 becomes 00 00 01 02.
     */
    private byte[] intLocalToNet(int localInt){
        byte[] intBytes = new byte[4];
        intBytes[0] = (byte) ((localInt>>24)&0xff);
        intBytes[1] = (byte) ((localInt>>16)&0xff);
        intBytes[2] = (byte) ((localInt>>8)&0xff);
        intBytes[3] = (byte) (localInt&0xff);
        return intBytes;
    }

    /**
     * Writes the row count and byte total into the first 8 bytes with absolute puts, the same
     * header sendVectorLoad maintains.
     */
    private void rebackRowAndLen(ByteBuffer bf ,int rowSize, int totalLen){
        bf.putInt(0, rowSize);
        bf.putInt(4, totalLen);
    }

    protected void reSizeBuffer(){
        // Replaces the staging buffer with a 4 MiB one; flush later reallocates it at 64 KiB.
        this.byteBuffer = ByteBuffer.allocate(4194304);
    }

    /**
     * Sorting the subList view reorders the shared Vector itself, in ascending order of successful
     * connects, under the pool lock. Counts 3, 0, 1 reorder the list to 0, 1, 3, and the entry
     * with 0 is returned. The caller has checked that the list is not empty.
     */
    private ArrayList<String> getConnectInfoListByConTimes(){
        List<ArrayList<String>> sortList = null;
        synchronized(Connection.ipPoolLock){
            Vector<ArrayList<String>> ipVectors = Connection.ipsVector;
            sortList = ipVectors.subList(0, ipVectors.size());
            Collections.sort(sortList, new Comparator<ArrayList<String>>(){
                @Override
                public int compare(ArrayList<String> o1, ArrayList<String> o2) {
                    Integer cmp1 = Integer.parseInt(o1.get(1));
                    Integer cmp2 = Integer.parseInt(o2.get(1));
                    int i = cmp1.compareTo(cmp2);
                    return i;
                }
            });
        }
        ArrayList<String> firtList = sortList.get(0);
        return firtList;
    }

    /**
     * Not synchronized: the index is taken modulo the list size at call time. IsmoveIp selects
     * getRoundIdx(false) after an entry was just removed, getRoundIdx(true) otherwise.
     */
    private ArrayList<String> getConnectInfoListRound(boolean IsmoveIp){
        Vector<ArrayList<String>> ipVectors = Connection.ipsVector;
        int curr_index = Connection.getRoundIdx(!IsmoveIp) % ipVectors.size();
        if (Connection.getRoundIdx(false) >= Integer.MAX_VALUE) {
            Connection.setRoundIdx(curr_index);
        }
        return ipVectors.get(curr_index);
    }

    /**
     * Scheduled probe for queued unreachable addresses. Each run tries a plain socket connect to
     * every entry in Connection.unConList. A reachable address is appended to ipsVector as [host,
     * "0", "0", port, "true"] and the new-connection flag is set so the next connect favours it,
     * and reachable entries are removed from the queue afterwards.
     */
    private class detactedIpNode implements Runnable {
        InetSocketAddress inetAddress = null;
        int exeTimes = 0;
        @Override
        public void run() {
            // The check runs before the counter is raised. With validatePerTimes 3, runs one to
            // four probe normally, and the fifth shuts the executor down but still probes once
            // more.
            if(exeTimes > validatePerTimes){
                synchronized(Connection.ipPoolLock){
                    ScheduledThreadPoolExecutor task = Connection.getValidTaskExecutor();
                    task.shutdown();
                    Connection.setValidateFlag(false);
                }
            }
            Socket socket = null;
            exeTimes++;
            ArrayList<String[]> removeList = new ArrayList<String[]>();
            for(String[] perNode : Connection.unConList){
                try {
                    socket = new Socket();
                    inetAddress = resolveProbeAddress(perNode[0], Integer.parseInt(perNode[1]));
                    socket.connect(inetAddress);
                    ArrayList<String> newNode = new ArrayList<String>();
                    newNode.add(perNode[0]);
                    newNode.add(String.valueOf(0));
                    newNode.add(String.valueOf(0));
                    newNode.add(perNode[1]);
                    newNode.add(String.valueOf(true));
                    Connection.ipsVector.add(newNode);
                    removeList.add(perNode);
                    if(!Connection.isNewConnection()){
                        Connection.setNewConnection(true);
                    }
                } catch (NumberFormatException en) {
                    en.printStackTrace();
                } catch (SQLException es){
                    es.printStackTrace();
                } catch (IOException e) {
                }finally{
                    // The probe socket is closed whether the connect worked or failed, so no
                    // connection is kept from a probe.
                    try {
                        socket.close();
                        socket = null;
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            // Removal happens after the scan, under the pool lock, and matches the same array
            // instances that were queued.
            synchronized(Connection.ipPoolLock){
                for(String[] rem : removeList){
                    Connection.unConList.remove(rem);
                }
            }
            removeList.clear();
            removeList = null;
        }
    }

    protected static ScheduledThreadPoolExecutor getExecutorStatic() {
        // Each call creates a new single-thread scheduler; createSocketChannelMoreIps stores it in
        // Connection so later connections reuse it while it is running.
        return new ScheduledThreadPoolExecutor(1);
    }

    protected int getServerProtocolVersion() {
        return serverProtocolVersion;
    }

    /**
     * Only handleHandShakeRecv changes this in the shown code, raising it to 301 on an 'N' reply.
     */
    protected void setServerProtocolVersion(int serverProtocolVersion) {
        this.serverProtocolVersion = serverProtocolVersion;
    }
}
