/*
 * Keeps one database connection for the JDBC layer. It opens the TCP socket, either to a fixed
 * host:port or to an address taken from the shared pool in Connection.ipsPool, and logs in with a
 * handshake. It then frames commands and row data as big-endian, length-prefixed packets and
 * decodes replies from a 64 KB receive buffer. Callers serialise a request/reply exchange by
 * taking the bLocked flag under mutex, as executeOther shows; in stream modes a Receive thread
 * reads the replies while flush or endStream polls isRecived. Most send and read failures close
 * the channel and call buildNewConnection, which reconnects only when rebuildConnection is set;
 * with useSSL every sent buffer and every receive refill passes through the SSL helpers and the
 * two TurningComputer states.
 */
package com.pelvovex.cloudjdbc;

import com.pelvovex.common.ReplaceEnum;
import com.pelvovex.common.SQLCommon;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SocketChannel;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds per-connection socket, buffers and protocol state; pool data shared by all connections
 * lives in static fields of Connection and is touched under Connection.ipPoolLock.
 */
public class ConnectionIO {
	long ConnectBeginTime = 0L;
	public LogWriter lw;
	//log组件选择配置
	protected static boolean logError=false;
	/**
	 * Assigned by the constructor only when logError is set, so it stays null otherwise.
	 */
	protected static Logger logback;
	int sessionId = 0;
	/**
	 * 0 connects straight to host:port; any other value draws an address from the pool keyed by
	 * connIOHashKey. On reconnect, 1 selects a random pool entry and other nonzero values
	 * round-robin.
	 */
	private int connIOType;
	private String connIOHashKey;
	  private boolean useSSL = false;
	  /**
	   * Filled from the first bytes the server sends in doHandShakeSSL, and exposed to the SSL
	   * helper through getPublic_key and getTrail_key.
	   */
	  private byte[] public_key = new byte[32];	  //stream cipher
	  private byte[] trail_key  = new byte[32];	  //stream cipher
	  private byte[] key  = new byte[32];
	  /**
	   * Separate cipher states for the two directions; each advances as bytes pass through it, so
	   * every byte read or sent on an encrypted connection must go through the matching state, in
	   * order.
	   */
	  private TurningComputer trurning_read = new TurningComputer();	  //stream cipher
	  private TurningComputer trurning_send = new TurningComputer();
	private String serverIp;
	private int serverPort;
	private final Object mutex = new Object();//发送和接收锁
	/**
	 * A caller claims an exchange by setting this under mutex, so that no other command is sent
	 * until its reply has been read.
	 */
	private volatile boolean bLocked = false; //是否在发送接受
	private SocketChannel socketChannel;
	private ReadableByteChannel readableByteChannel;
	/**
	 * Outgoing staging buffer in write mode. In the stream and load modes its position carries
	 * rows that are still unsent between calls, until flush sends them.
	 */
	private ByteBuffer byteBuffer;
	/**
	 * Kept in read mode: remaining() bytes are unread data from the last socket read, and the read
	 * helpers use them up before they refill from the channel.
	 */
	private ByteBuffer recbyteBuffer;
	/**
	 * Single pushed-back byte set by backByte; 0 means the slot is empty.
	 */
	private byte controlByte=0;	
	/**
	 * Application buffer size (64 KB); netBufferSize (4 MB) is used for the socket's kernel
	 * buffers and by reSizeBuffer.
	 */
	private final int bufferSize = 64*1024;
	private final int netBufferSize = 4*1024*1024;
	/**
	 * Upper bound on the encoded SQL text, enforced by checkSqlLen and sendCommandBatchUnssl.
	 */
	private static int maxCommandLength=2*1024*1024;
	private volatile int connState=0;//连接状态，0为正常可使用，1为被自动切断需要恢复，-1为被系统切断无法恢复
	private boolean isClosed;
	private String host;
	private int port=5138;
	String connectString;
	boolean is_Object=false;//存放结构体数据使用
	HashMap<String, Vector<String>> connIpsPool;
	/**
	 * Encoding of SQL text, of the first handshake string and of strings decoded by readStr.
	 */
	String charSet="GBK";
	/**
	 * Incremented per command by sendCommand and sendCommand0; resumeConnection resets both
	 * counters to 1.
	 */
	long sqlCountIn=1;
	long sqlCountOut=1;
 	/**
 	 * Written by the Receive thread and consumed by flush once isRecived is true.
 	 */
 	SQLException streamError;
 	Vector<String> streamErrVector=new Vector<String>();
 	String streamWarning;
	/**
	 * Started lazily by the stream send methods; flush sets it back to null, so the next batch
	 * starts a new reader thread.
	 */
	Receive rcThread ;
	/**
	 * Volatile because the Receive thread writes it while flush and endStream poll it from another
	 * thread.
	 */
	volatile boolean isRecived=false;
	private boolean isHalt = false;// 标记等待数据错误时不在进行其他操作，在连接时进行网络环境的清理
	
	//语句与游标的Id生成
	private long stIdGen = 0;
	private long curIdGen = 0;
	/**
	 * Timestamps taken when a command is sent, only if debug logging includes the endCmd or endK
	 * levels.
	 */
	public long serverStartT,recvStartT;
	private String executeSQL;
	private boolean ioAutoCommit = true;
	private boolean rebuildConnection = false;//连接意外情况下是否重连，默认不重连
	/**
	 * Stays 201 until a handshake reply of 'N' replaces it with serverVersion.
	 */
	protected int serverProtocolVersion = 201;	
	private int validFrequency;	// 验证未连接IP的间隔（分钟）
	boolean isValidateCon;	// 判断是否验证未连接连接标志 ，true允许，false不允许
	/**
	 * The detactedIpNode task shuts its executor down once its run count exceeds this value.
	 */
	int validatePerTimes;
	private SlowSQLBean slowSQLBean;	//打印慢sql的bean
	private int connectTimeout;//用户设置的建立连接的超时时间
	/**
	 * The three characters after "version=" in connectString, parsed by the constructor.
	 */
	private int serverVersion;

	/**
	 * executeSQL only appears in the message printed when a read reaches end of stream.
	 */
	public void setExecuteSQL(String executeSQL) {
		this.executeSQL = executeSQL;
	}

	/**
	 * Order matters: buffers are allocated, the socket is opened, loggers are set up, then the
	 * handshake runs. Any SQLException or RuntimeException from the handshake closes the socket
	 * before it is rethrown. ioAutoCommit and rebuildConnection are assigned only after a
	 * successful login, so rebuildConnection is still false during the handshake.
	 */
	ConnectionIO(String host, int port, String connectString, String charset,String hashKey,int connIOType,String passwd,boolean useSSL, boolean errState,boolean autoCommitFlag,boolean rebuildConnet,int validateFrequencyTime,int validateTimes,boolean isValidate,SlowSQLBean slowBean,int connectTimeout) throws SQLException {
		this.host = host;
		this.port = port;
		this.connectString = connectString;
		this.connIOType = connIOType;
		this.connIOHashKey = hashKey;
		this.useSSL = useSSL;
		this.validFrequency = validateFrequencyTime;
		this.validatePerTimes = validateTimes;
		this.isValidateCon = isValidate;
		this.slowSQLBean = slowBean;
		byteBuffer = ByteBuffer.allocate(bufferSize);
		recbyteBuffer = ByteBuffer.allocate(bufferSize);
		charSet=charset;
		this.connectTimeout = connectTimeout;
		//服务器版本号
		serverVersion = Integer.parseInt(connectString.substring(connectString.indexOf("version=")+8, connectString.indexOf("version=")+11));
		if(connIOType==0){
			createSocketChannel();
		}else{
			// The pool strategy reads and changes shared pool vectors and counters, so it runs
			// under ipPoolLock; the callee locks it again, which Java monitors allow.
			synchronized (Connection.ipPoolLock) {
				createSocketChannelMoreIps(0,false);
			}
		}
		// lw exists only in these cases; the lw.write calls elsewhere sit behind Command.debug
		// checks.
		if(Command.debug||errState || slowSQLBean!=null){		
			lw=LogWriter.getInstance();
		}	
		//系统debug,显示详细错误
		if(logError){
			logback = LoggerFactory.getLogger(ConnectionIO.class);
		}
		boolean shaken;
		try{
			if(useSSL){//SSL 
				shaken = doHandShakeSSL(passwd);
			}else{
				shaken = doHandShake(null);
			}
			if(!shaken){
				throw Error.createSQLException("[E50025]无法连接上服务器，可能原因：\n1.服务器地址错误\n2.监听端口错误\n3.服务器关闭\n4.网络断开\n5.连接超时", ReplaceEnum.excStr.getReplaceStr()+50025, 50025);
			}
		}catch(SQLException | RuntimeException e){
			close();
			throw e;
		}
		if(slowSQLBean!=null){
			//将建立成功的host赋给慢sql实例中
			slowSQLBean.setHost(serverIp);
		}
			
		ioAutoCommit = autoCommitFlag;
		this.rebuildConnection = rebuildConnet;
	}
	
	/**
	 * 按wid从负载中选择IP建立socketchannel
	 * @throws SQLException 
	 */
	private boolean createSocketChannelByWID(int wid) throws SQLException{
		InetSocketAddress inetSocketAddress=null;
		Vector<ArrayList<String>> ipsVector = null;
		ipsVector = Connection.ipsPool.get(connIOHashKey);
		String curIp = null;
		if(ipsVector!=null && ipsVector.size()>0){	
			int curr_index = 0;
			curr_index = wid % ipsVector.size();
			try{
				curIp = ipsVector.get(curr_index).get(0);
				int curPort = Integer.parseInt(ipsVector.get(curr_index).get(3));
				inetSocketAddress = getInetSocketAddress(curIp,curPort);
				readableByteChannel.close();
				socketChannel.close();
				socketChannel= SocketChannel.open();
				// Both the connect timeout and the later read timeout are connectTimeout seconds,
				// converted to milliseconds.
				socketChannel.socket().connect(inetSocketAddress, connectTimeout*1000);
				socketChannel.socket().setTcpNoDelay(true);
				socketChannel.socket().setSoTimeout(connectTimeout*1000);
				// Linger with timeout 0 makes close reset the connection at once instead of
				// waiting for unsent data.
				socketChannel.socket().setSoLinger(true, 0);
				socketChannel.socket().setReceiveBufferSize(netBufferSize);
				socketChannel.socket().setSendBufferSize(netBufferSize);//网络传输缓冲区
		        // The channel is blocking and the socket connect returns only once connected, so
		        // finishConnect normally succeeds on the first check.
		        while (!socketChannel.finishConnect()){
		            try { Thread.sleep(10); } catch(InterruptedException e) { e.printStackTrace(); }
		        }
				serverIp = curIp;
				serverPort = curPort;
				
			}catch(Exception e){
				e.printStackTrace();
				setConnState(-1);
				isClosed = true;
				throw Error.createSQLException("[E51023]，无法连接上服务器:"+curIp+"，"+e.getMessage()+",ipsVector size is: "+ipsVector.size()+",可能原因：\n1.服务器地址错误\n2.监听端口错误\n3.服务器关闭\n4.网络断开", 
						ReplaceEnum.excStr.getReplaceStr()+51023, 51023);
			}				
		}else{
			throw Error.createSQLException("[E51024]未给定连接IP信息,或给定连接IP配置文件错误", ReplaceEnum.excStr.getReplaceStr()+51024, 51024);
		}
		return true;
	}
	
	/**
	 * Direct connection to the configured host and port, used for connIOType 0 and for its
	 * reconnects.
	 */
	private boolean createSocketChannel() throws SQLException{
		InetSocketAddress inetSocketAddress=null;
		inetSocketAddress=getInetSocketAddress(host,port);
		try{
			socketChannel= SocketChannel.open();
			socketChannel.socket().setReuseAddress(false);
			socketChannel.socket().connect(inetSocketAddress, connectTimeout*1000);
			socketChannel.socket().setTcpNoDelay(true);
			socketChannel.socket().setSoTimeout(connectTimeout*1000);
			socketChannel.socket().setSoLinger(true, 0);
			socketChannel.socket().setReceiveBufferSize(netBufferSize);
			socketChannel.socket().setSendBufferSize(netBufferSize);//网络传输缓冲区
	        while (!socketChannel.finishConnect()){
	            try { Thread.sleep(10); } catch(InterruptedException e) { e.printStackTrace(); }
	        } 
		}catch(IOException e ){
			// Marks the connection unrecoverable and releases the half-opened channel before
			// reporting E50025.
			setConnState(-1);
			try {
				socketChannel.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			isClosed = true;
			throw Error.createSQLException("[E50025]无法连接上服务器，可能原因：\n1.服务器地址错误\n2.监听端口错误\n3.服务器关闭\n4.网络断开\n5.连接超时 \n6."+ e.getMessage()+" \n7.host: "+host +"  port: "+ port, ReplaceEnum.excStr.getReplaceStr()+50025, 50025);
		}
		return true;
	}
	
	/**
	 * @return 随机失败，从负载中删除节点,所有连接失败则向上抛出异常
	 * @throws SQLException 
	 */
	private boolean createSocketChannelRandom(int retry,String hashKey) throws SQLException{
		InetSocketAddress inetSocketAddress=null;
		Vector<ArrayList<String>> ipsVector = Connection.ipsPool.get(hashKey);
		String curIp = null;
		if(ipsVector!=null && ipsVector.size()>0){
			int curr_index = new Random().nextInt(ipsVector.size());
			curIp = ipsVector.get(curr_index).get(0);
			try{
				int curPort = Integer.parseInt(ipsVector.get(curr_index).get(3));
				inetSocketAddress=getInetSocketAddress(curIp,curPort);
				socketChannel= SocketChannel.open();
				socketChannel.socket().connect(inetSocketAddress, connectTimeout*1000);
				socketChannel.socket().setTcpNoDelay(true);
				socketChannel.socket().setSoTimeout(connectTimeout*1000);
				socketChannel.socket().setSoLinger(true, 0);
				socketChannel.socket().setReceiveBufferSize(netBufferSize);
				socketChannel.socket().setSendBufferSize(netBufferSize);//网络传输缓冲区
		        while (!socketChannel.finishConnect()){
		            try { Thread.sleep(10); } catch(InterruptedException e) { e.printStackTrace(); }
		        } 
				serverIp = curIp;
				serverPort = curPort;
			}catch(Exception e){
				// 将连接异常的IP作为负载池备份
				if (ipsVector.size() < Connection.ipsPool.get(hashKey + "ipsbak").size()) {
					Vector<ArrayList<String>> ipsVector_bak = (Vector<ArrayList<String>>) Connection.ipsPool.get(hashKey + "ipsbak").clone();
					ipsVector_bak.removeElement(ipsVector.get(curr_index));
					Connection.ipsPool.put(hashKey, ipsVector_bak);
				} else {
					ipsVector.remove(curr_index);
				}
				if(ipsVector.size()==0 || retry>ipsVector.size()){
					setConnState(-1);
					isClosed=true;
					throw Error.createSQLException("[E51023]重试"+retry+"次，无法连接上服务器:"+curIp+"，可能原因：\n1.服务器地址错误\n2.监听端口错误\n3.服务器关闭\n4.网络断开",
							ReplaceEnum.excStr.getReplaceStr()+51023, 51023);
				}
				retry++;
				// The recursive call's boolean is not used; success is signalled by returning
				// without an exception.
				createSocketChannelRandom(retry,hashKey);
			}				
		}else{
			throw Error.createSQLException("[E51024]未给定连接IP信息,或给定连接IP配置文件错误", ReplaceEnum.excStr.getReplaceStr()+51024, 51024);
		}
		return true;
	}
	/**
	 * @return 轮询失败，从负载中删除节点,所有连接失败则向上抛出异常
	 * @throws SQLException 
	 */
	private boolean createSocketChannelRound(int retry,String hashKey) throws SQLException{
		InetSocketAddress inetSocketAddress=null;
		Vector<ArrayList<String>> ipsVector = Connection.ipsPool.get(hashKey);
		String curIp = null;
		if(ipsVector!=null && ipsVector.size()>0){
			int curr_index =0;
			if(retry>0)
			//重试时候不改index
				curr_index = Connection.getRoundIdx(false)%ipsVector.size();
			else
				curr_index = Connection.getRoundIdx(true)%ipsVector.size();
			//index满了则重置
			if(Connection.getRoundIdx(false)>=Integer.MAX_VALUE){
				Connection.setRoundIdx(curr_index);
			}
			try{
				curIp = ipsVector.get(curr_index).get(0);
				int curPort = Integer.parseInt(ipsVector.get(curr_index).get(3));
				inetSocketAddress=getInetSocketAddress(curIp,curPort);
				socketChannel= SocketChannel.open();
				socketChannel.socket().connect(inetSocketAddress, connectTimeout*1000);
				socketChannel.socket().setTcpNoDelay(true);
				socketChannel.socket().setSoTimeout(connectTimeout*1000);
				
				socketChannel.socket().setSoLinger(true, 0);
				socketChannel.socket().setReceiveBufferSize(netBufferSize);
				socketChannel.socket().setSendBufferSize(netBufferSize);//网络传输缓冲区
		        while (!socketChannel.finishConnect()){
		            try { Thread.sleep(10); } catch(InterruptedException e) { e.printStackTrace(); }
		        }
				serverIp = curIp;
				serverPort = curPort;
			}catch(Exception e){
				// 将连接异常的IP作为负载池备份
				if (ipsVector.size() < Connection.ipsPool.get(hashKey + "ipsbak").size()) {
					Vector<ArrayList<String>> ipsVector_bak = (Vector<ArrayList<String>>) Connection.ipsPool.get(hashKey + "ipsbak").clone();
					ipsVector_bak.removeElement(ipsVector.get(curr_index));
					Connection.ipsPool.put(hashKey, ipsVector_bak);
				} else if (Connection.ipsPool.get(hashKey + "ipsbak").size() > 1) {
					ipsVector.remove(curr_index);
				}
				if(ipsVector.size()==0 || retry>ipsVector.size()){
					setConnState(-1);
					isClosed=true;
					throw Error.createSQLException("[E51023]重试"+retry+"次，无法连接上服务器:"+curIp+"，"+e.getMessage()+",ipsVector size is: "+ipsVector.size()+",可能原因：\n1.服务器地址错误\n2.监听端口错误\n3.服务器关闭\n4.网络断开",
							ReplaceEnum.excStr.getReplaceStr()+51023, 51023);
				}
				retry++;
				createSocketChannelRound(retry,hashKey);
			}				
		}else{
			throw Error.createSQLException("[E51024]未给定连接IP信息,或给定连接IP配置文件错误", ReplaceEnum.excStr.getReplaceStr()+51024, 51024);
		}
		return true;
	}
	
	/**
	 * @return 多账号策略
	 * @throws SQLException 
	 */
	private boolean createSocketChannelMoreIps(int retry,boolean IsmoveIp) throws SQLException{
		InetSocketAddress inetSocketAddress=null;
		Vector<ArrayList<String>> ipVectors = Connection.ipsPool.get(connIOHashKey);
		ArrayList<String> perIpList=null;
		String curIp = null;
		if(ipVectors!=null && ipVectors.size()>0){
			//是否验证未连接成功的IP标志
			synchronized (Connection.ipPoolLock) {
				// Starts the periodic recheck of failed addresses when some are queued and none is
				// running. The task runs at once, then every validFrequency minutes, and the
				// executor is cached on Connection for reuse.
				if (!Connection.isValidateFlag() &&Connection.unConList.size() > 0) {
					ScheduledThreadPoolExecutor task = Connection.getValidTaskExecutor();
					if (task == null || task.isShutdown()) {
						task = getExecutorStatic();
						// 缓存
						Connection.setValidTaskExecutor(task);
						task.scheduleAtFixedRate(new detactedIpNode(), 0, validFrequency,
								TimeUnit.MINUTES);
					}
					Connection.setValidateFlag(true);
				}
			}
			//是否是新连接
			if(Connection.isNewConnection()){
				// While the new-connection flag is set, the least-used entry is chosen.
				perIpList=getConnectInfoListByConTimes();
				if("0".equals(perIpList.get(1))){
					ScheduledThreadPoolExecutor validTaskExecutor = Connection.validTaskExecutor;
				}	
				// Entries re-added by detactedIpNode carry "true" at index 4. Picking an entry
				// without that flag clears the new-connection mode, so later connections go back
				// to round-robin.
				if(!Boolean.parseBoolean(perIpList.get(4))){
					Connection.setNewConnection(false);
				}
			}else{//根据轮询设置来制定连接策略
				perIpList=getConnectInfoListRound(IsmoveIp);
			}
			
			try{
				curIp = perIpList.get(0);
				int curPort = Integer.parseInt(perIpList.get(3));
				inetSocketAddress=getInetSocketAddress(curIp,curPort);
				socketChannel= SocketChannel.open();
				socketChannel.socket().setReuseAddress(false);
				socketChannel.socket().connect(inetSocketAddress, connectTimeout*1000);
				socketChannel.socket().setTcpNoDelay(true);
				socketChannel.socket().setSoTimeout(connectTimeout*1000);
				socketChannel.socket().setSoLinger(true, 0);
				socketChannel.socket().setReceiveBufferSize(netBufferSize);
				socketChannel.socket().setSendBufferSize(netBufferSize);//网络传输缓冲区
		        while (!socketChannel.finishConnect()){
		            try { Thread.sleep(10); } catch(InterruptedException e) { e.printStackTrace(); }
		        }
				serverIp = curIp;
				serverPort = curPort;
				//对应IP的连接加1
				perIpList.set(1, String.valueOf(Integer.parseInt(perIpList.get(1))+1));
			}catch(Exception e){
				boolean hasMoveIp = false;//是否移除了连接出错的IP
				int failedCount = Integer.parseInt(perIpList.get(2));
				if(failedCount==0){
					/**
					 * IP连接失败后，将其连接失败数设置为1，进行第二次重试
					 */
					perIpList.set(2, String.valueOf(failedCount+1));
				}else{
					//再次失败则从负载中移除该IP
					ipVectors.remove(perIpList);
					hasMoveIp = true;
					if(isValidateCon){//如果开启重新验证连接出错IP，将连接出错IP计入验证连接列表
						String[] moveIpInfo = new String[]{perIpList.get(0),perIpList.get(3)};
						synchronized (Connection.ipPoolLock) {
							Connection.unConList.add(moveIpInfo);
						}							
					}
				}
				// Gives up once no address is left or there have been more retries than remaining
				// entries.
				if(ipVectors.size()==0 || retry>ipVectors.size()){
					setConnState(-1);
					isClosed=true;
					throw Error.createSQLException("[E51023]重试"+retry+"次，无法连接上服务器:"+curIp+"，"+e.getMessage()+",ipsVector size is: "+ipVectors.size()+",可能原因：\n1.服务器地址错误\n2.监听端口错误\n3.服务器关闭\n4.网络断开",
							ReplaceEnum.excStr.getReplaceStr()+51023, 51023);
				}
				retry++;
				// After a removal the later entries shift into the failed slot, so the next pick
				// reads the counter with getRoundIdx(false) and lands on the following address.
				createSocketChannelMoreIps(retry,hasMoveIp);
			}				
		}else{
			throw Error.createSQLException("[E51024]未给定连接IP信息,或给定连接IP配置文件错误", ReplaceEnum.excStr.getReplaceStr()+51024, 51024);
		}
		return true;
	}
	
	/**
	 * Resolves the name and uses only the first address returned. It also records that numeric
	 * address and the port as serverIp and serverPort; the pool strategies overwrite serverIp with
	 * the pool's string after a successful connect.
	 */
	private InetSocketAddress getInetSocketAddress(String connIp,int connPort) throws SQLException{
		InetSocketAddress inetSocketAddress=null;
		InetAddress[] possibleAddresses = null;
		try
		{
		  possibleAddresses = InetAddress.getAllByName(connIp);
		}
		catch (Exception ex)
		{
		  throw Error.createSQLException("[E50026]无法获取服务器地址: " + ex.toString(), 
		    ReplaceEnum.excStr.getReplaceStr()+50026, 50026);
		}
		//只使用第一个解析到的地址
		int i=0;
		if (i < possibleAddresses.length){
		  try
		  {	    
		    inetSocketAddress=new InetSocketAddress(possibleAddresses[i], connPort);	    
		    this.serverIp = possibleAddresses[i].getHostAddress();
		    this.serverPort = connPort;	    
		  }
		  catch (Exception ex)
		  {
		    throw Error.createSQLException("[50026]无法获取服务器地址: " + ex.toString(), ReplaceEnum.excStr.getReplaceStr()+50026, 50026);
		  }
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
	 * @param conStr 重连时使用的连接串，为null时使用原连接串
	 * @return 连接握手
	 * @throws SQLException
	 */
	private boolean doHandShake(String conStr) throws SQLException{
		ByteBuffer handBuffer = null;
		byte[] connectBytes=null;
	    byte[] content = null;
		try {
			if(conStr==null)
				connectBytes=connectString.getBytes(charSet);
			else
				connectBytes=conStr.getBytes();
			handBuffer=ByteBuffer.allocate(connectBytes.length+1);
	    	handBuffer.put(connectBytes);
	    	byte last=0;
	    	handBuffer.put(last);
	    	handBuffer.flip();
	    	byte[] data = new byte[handBuffer.limit()];
	    	handBuffer.get(data);
	    	OutputStream netOut = socketChannel.socket().getOutputStream();
	    	netOut.write(data);
	    	netOut.flush();//强制将当前缓冲区内容写到管道
	    	content=null;
	    }catch(SocketTimeoutException e){
	    	throw new RuntimeException(e);
	    }catch(IOException e){	    		    	
	    	setConnState(-1);
	    	return false;
	    }
		int i=0;
		try {
			if(recbyteBuffer==null){
				recbyteBuffer = ByteBuffer.allocate(bufferSize);
			}else{
				recbyteBuffer.clear();
			}
			InputStream inputStream = socketChannel.socket().getInputStream();
			// This channel object is kept and used by readBytes for every later read, so a
			// handshake must run before any reply is read.
			readableByteChannel = Channels.newChannel(inputStream); 
			// The bytes from this one read are taken as the whole reply.
			i = readableByteChannel.read(recbyteBuffer);
			recbyteBuffer.flip();
			// End of stream (-1) leaves content null, which handleHandShakeRecv reports as E50027.
			if(i!=-1){
				content=new byte[i];
				recbyteBuffer.get(content);
			}
		}catch(SocketTimeoutException e){
			setConnState(-1);
			// On a read timeout in pool mode, the pool entry whose IP is the same object as
			// serverIp is removed, and queued for rechecking if isValidateCon is set, before the
			// timeout is rethrown.
			if (connIOType != 0) {
				Iterator it = Connection.ipsPool.get(connIOHashKey).iterator();
				while (it.hasNext()) {
					ArrayList<String> ip = (ArrayList<String>) it.next();
					if (ip.get(0) == serverIp) {
						Connection.ipsPool.get(connIOHashKey).remove(ip);
						// 如果开启对未连接IP的验证，则每次IP假死移除后，将其放入验证列表中
						if (isValidateCon) {
							String[] moveIpInfo = new String[] { ip.get(0), ip.get(3) };
							synchronized (Connection.ipPoolLock) {
								Connection.unConList.add(moveIpInfo);
							}
						}
						break;
					}
				}
			}
			throw new RuntimeException(e);
		}catch(IOException e){
			setConnState(-1);
			return false;
		}
		return handleHandShakeRecv(content);
	}
	
	/**
	 * Encrypted login: writes the "~ssl~" marker, reads the two 32-byte key blocks, derives the
	 * key from passwd and starts both cipher states. It then sends the encrypted connect string
	 * and decrypts the single reply read with the read state. buildNewConnection calls it with
	 * passwd null and the rebuilt connect string already stored in connectString.
	 */
	private boolean doHandShakeSSL(String passwd) throws SQLException{
	    byte[] content = null;
		try { 
	    	if(byteBuffer==null){
	    		byteBuffer = ByteBuffer.allocate(bufferSize);
	    	}else{
	    		byteBuffer.clear();
	    	}

	        socketChannel.socket().getOutputStream().write("~ssl~".getBytes());//服务器在接收ssl连接时，需要该头
	    	socketChannel.socket().getInputStream().read(public_key);
	    	socketChannel.socket().getInputStream().read(trail_key);

	    	SSL.getKey(passwd);
	    	
	    	// Starting both states again restarts the keystreams; the server runs the same
	    	// exchange, which is why a reconnect repeats the whole sequence.
	    	SSL.init_key(trurning_read, trurning_send, key);
	    	byte[] conBytes = SSL.encrypt_conn(this,connectString,connectString.length());
	    	socketChannel.socket().getOutputStream().write(conBytes);	    	
	    	conBytes=null;
	    	content=null;
	      }catch (IOException e) {
		    setConnState(-1);
		    return false;
		}
		int i=0;
		try {
			if(recbyteBuffer == null){
				recbyteBuffer = ByteBuffer.allocate(bufferSize);
			}else{
				recbyteBuffer.clear();
			}
			InputStream inputStream = socketChannel.socket().getInputStream();
			readableByteChannel = Channels.newChannel(inputStream); 
			i = readableByteChannel.read(recbyteBuffer);
			recbyteBuffer.flip();
			if(i!=-1){
				// limit equals the number of bytes read after the flip.
				content=new byte[recbyteBuffer.limit()];
				recbyteBuffer.get(content);
			}
		}catch(SocketTimeoutException e){
			setConnState(-1);
			if (connIOType != 0) {
				Iterator it = Connection.ipsPool.get(connIOHashKey).iterator();
				while (it.hasNext()) {
					ArrayList<String> ip = (ArrayList<String>) it.next();
					if (ip.get(0) == serverIp) {
						Connection.ipsPool.get(connIOHashKey).remove(ip);
						break;
					}
				}
			}
			throw new RuntimeException(e);
		}catch(IOException e){
			setConnState(-1);
			return false;
		}
		   
		// Decrypting here advances trurning_read past the reply, so the state stays in step for
		// the bytes readBytes decrypts next.
		content = (content==null)?null:SSL.encrypt_decrypt_buff(trurning_read, content, content.length);
		
		return handleHandShakeRecv(content);
	}
	
	/**
	 * Reads the first reply byte. 'F' or 'E' fails with the server's text after that byte; 'K'
	 * succeeds; 'N' succeeds and adopts serverVersion as the protocol version. Any other byte or a
	 * null reply is E50027. It returns true or throws, so a false from a handshake comes only from
	 * I/O errors.
	 */
	private boolean handleHandShakeRecv(byte[] contents) throws SQLException{
		boolean handResults = false;
		if(contents!=null){
			switch(contents[0]){
				case 'F':
				case 'E':
					setConnState(-1);
					String ioErrStr = new String(contents,1,contents.length-1).trim();
					throw Error.createSQLException("[E50027]无法连接到指定服务器，可能原因：\n1.用户名不存在\n2.密码错误\n3.数据库不存在\n4.用户无登录权限\n5."+ioErrStr, ReplaceEnum.excStr.getReplaceStr()+50027, 50027);
				case 'K':
					if(Command.debug)
						Command.logHandshake(this, "SSL握手完成.  返回  "+(char)contents[0]);
					setConnState(0);
					handResults = true;
					break;
				case 'N':
					if(Command.debug)
						Command.logHandshake(this, "SSL握手完成.  返回  "+(char)contents[0]);	
					setServerProtocolVersion(serverVersion); // 如果连接成功后,将服务器的协议版本设为当前版本
					setConnState(0);
					handResults = true;
					break;
				default:
					if(Command.debug)
						Command.logConnectError(this," SSL握手失败. 返回   " + (char)contents[0]+  "  登录串： "+connectString);
					setConnState(-1);
					throw Error.createSQLException("[E50027]无法连接到指定服务器，可能原因：\n1.用户名不存在\n2.密码错误\n3.数据库不存在\n4.用户无登录权限", ReplaceEnum.excStr.getReplaceStr()+50027, 50027);
				
			}
		}else{
			if(Command.debug)
				Command.logConnectError(this," SSL握手失败. 返回   -1     登录串： "+connectString);
			setConnState(-1);
			throw Error.createSQLException("[E50027]无法连接到指定服务器，可能原因：\n1.用户名不存在\n2.密码错误\n3.数据库不存在\n4.用户无登录权限", ReplaceEnum.excStr.getReplaceStr()+50027, 50027);
		}	
		return handResults;
    }
	
	/**
	 * Sends a one-byte packet; flip limits the two-byte direct buffer to the single byte written.
	 * On I/O failure, buildNewConnection(false, …) throws in each of its branches (E50021 after a
	 * good reconnect, E50022 otherwise), so callers see an exception rather than false.
	 */
	boolean sendByte(byte sendByte) throws SQLException{		
		ByteBuffer buff = ByteBuffer.allocateDirect(2);
		buff.put(sendByte);
		buff.flip();
		try{

			sendBuffer(buff);
			
		}catch(IOException e){
			close();			
			buildNewConnection(false,"Send");
			return false;
		}
		return true;

	}
	
	/**
	 * Appends rows for stream mode to byteBuffer without sending them all; data left in the buffer
	 * goes out on a later flush. Each row is a Vector ending with the row byte size (Integer) and
	 * a byte[] header. Before those come triples of type flag, length value and field bytes. A row
	 * is written as int32 size, the header, then per field a 2-byte length (flag 2) or 4-byte
	 * length followed by the bytes.
	 */
	void sendVector(Vector v) throws SQLException{	
		// State 1 marks a reconnect that has been reported; starting new work returns it to
		// normal.
		if(getConnState()==1)
			setConnState(0);	
		if(!byteBuffer.hasRemaining()){
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			byteBuffer.clear();
		}
		try{
			int v_size = v.size();
			for (int i = 0; i < v_size; i++) {
				int v_row_cap=((Vector)v.get(i)).size();
				// v_row_size must equal the byte count that follows the 4-byte prefix, since a
				// row's own buffer is allocated exactly v_row_size + 4 bytes.
				int v_row_size = (Integer)((Vector)v.get(i)).get(v_row_cap-1);
				byte[] meanBytes = (byte[])((Vector)v.get(i)).get(v_row_cap-2);
				if( v_row_size + 4 >= byteBuffer.capacity()){ 
		    		// A cleared buffer has remaining() == bufferSize, so a smaller value means
		    		// rows are pending and must be sent ahead of the large row to keep order.
		    		if(byteBuffer.remaining() < bufferSize){
						byteBuffer.flip();
						sendBuffer(byteBuffer);
						byteBuffer.clear();
					}
		    		ByteBuffer bb = ByteBuffer.allocate(v_row_size + 4);   
		    		bb.putInt(v_row_size);
		    		bb.put(meanBytes);       
		    		for (int j = 0; j < v_row_cap-2; j++) {
		    			if ((Integer) ((Vector)v.get(i)).get(j) == 2) 
		    				bb.putShort(((Integer)((Vector)v.get(i)).get(++j)).shortValue());  
		    			else
		    				bb.putInt((Integer)((Vector)v.get(i)).get(++j));  		    		       
		    			bb.put((byte[])((Vector)v.get(i)).get(++j));
		    		}
		    		bb.flip();
		    		sendBuffer(bb);
		    		bb = null;
				}else{
					// Sends the pending rows first when this row would reach the end of the
					// buffer.
					if( v_row_size + 4 >= byteBuffer.remaining()){
						byteBuffer.flip();
						sendBuffer(byteBuffer);
						byteBuffer.clear();
					}
					byteBuffer.putInt(v_row_size);
					byteBuffer.put(meanBytes);       
					for (int j = 0; j < v_row_cap-2; j++) {
						if ((Integer) ((Vector)v.get(i)).get(j) == 2) 
							byteBuffer.putShort(((Integer)((Vector)v.get(i)).get(++j)).shortValue());  
						else
							byteBuffer.putInt((Integer)((Vector)v.get(i)).get(++j));			    

						byteBuffer.put((byte[])((Vector)v.get(i)).get(++j));
					}				
				 }
			}

					
		}catch(IOException e){
			close();
			buildNewConnection(false,"Send");
		}
	}
	
	/**
	 * 加载模式，不直接传输，在输流中打包缓存实际长度 
	 * 
	 * @throws SQLException
	 */
	void sendVectorLoad(Vector v) throws SQLException{
		if(getConnState()==1)
			setConnState(0);
		try{
			int v_size = v.size();
			int total_size = 0,row_num = 0;
			if(v.size()>0){
				// Position above 8 means an earlier call left rows here, and the header written at
				// the end of that call holds their count and length.
				if(byteBuffer.position()>8){
					row_num = byteBuffer.getInt(0);
					total_size = byteBuffer.getInt(4);
				}else{
					byteBuffer.position(8);
				}
			}

			for (int i = 0; i < v_size; i++) {
				int v_row_cap=((Vector)v.get(i)).size();
				int v_row_size = (Integer)((Vector)v.get(i)).get(v_row_cap-1);
				byte[] meanBytes = (byte[])((Vector)v.get(i)).get(v_row_cap-2);
				
				// A row too large for the buffer first sends any pending batch, then goes alone as
				// a one-row batch with header 1 and v_row_size + 4.
				if( v_row_size + 12 >= byteBuffer.capacity()){ //超出缓存的记录单独成批发送
		    		if(row_num > 0){
		    			rebackRowAndLen(byteBuffer, row_num, total_size);
		    			byteBuffer.flip();		    			
						sendBuffer(byteBuffer);
						byteBuffer.clear();
						row_num = total_size =0;
						byteBuffer.putInt(0);
						byteBuffer.putInt(0);
					}
		    		ByteBuffer bb = ByteBuffer.allocate(v_row_size + 4 + 8);
		    		bb.putInt(0);
		    		bb.putInt(0);
		    		
		    		bb.putInt(v_row_size);
		    		bb.put(meanBytes);       
		    		for (int j = 0; j < v_row_cap-2; j++) {
		    			if ((Integer) ((Vector)v.get(i)).get(j) == 2) 
		    				bb.putShort(((Integer)((Vector)v.get(i)).get(++j)).shortValue());
		    			else
		    				bb.putInt((Integer)((Vector)v.get(i)).get(++j));  
		    			bb.put((byte[])((Vector)v.get(i)).get(++j));
		    		}
		    		bb.flip();
		    		// Absolute puts after flip change the header bytes without moving position or
		    		// limit.
		    		bb.putInt(0, 1);
		    		bb.putInt(4, v_row_size + 4);
		    		sendBuffer(bb);
		    		bb.clear();
		    		bb = null;
				}else{
					if( v_row_size + 4 >= byteBuffer.remaining()){
						rebackRowAndLen(byteBuffer, row_num, total_size);
		    			byteBuffer.flip();
						sendBuffer(byteBuffer);
						byteBuffer.clear();
						//刷新缓存后，缓存记录更新
						row_num = total_size =0;
						byteBuffer.putInt(0);
						byteBuffer.putInt(0);						
					}
					byteBuffer.putInt(v_row_size);
					byteBuffer.put(meanBytes);       
					for (int j = 0; j < v_row_cap-2; j++) {
						if ((Integer) ((Vector)v.get(i)).get(j) == 2) 
							byteBuffer.putShort(((Integer)((Vector)v.get(i)).get(++j)).shortValue());  
						else
							byteBuffer.putInt((Integer)((Vector)v.get(i)).get(++j));			    	
						byteBuffer.put((byte[])((Vector)v.get(i)).get(++j));
					}				
					row_num++;
					total_size += v_row_size + 4;
				
				}
			}
			// The header is rewritten at the end of every call, so the pending batch describes
			// itself whenever flush sends it.
			if(row_num>0){
				byteBuffer.putInt(0, row_num);
				byteBuffer.putInt(4, total_size);
			}else if(v_size>0){//only an empty batch header is left: its int32 0 would end the stream
				byteBuffer.clear();
			}
		}catch(IOException e){
			close();
			buildNewConnection(false,"Send");
		}
	}
	/**
	 * Sends an 8-byte task number and reads an 8-byte answer while holding bLocked. It starts the
	 * Receive thread at maximum priority if none exists, so later replies are read by that thread.
	 * If the lock is already held it throws E50020 instead of waiting, so the loop body runs once.
	 */
	long sendTaskNum(long taskNum) throws SQLException{
		long returnLong = 0;
		boolean isReady = false;
		Thread recvThread = null;
		while(!isReady){
			synchronized(getMutex()){
				if(!isBLocked()){
					isReady = true;
					setBLocked(true);
					sendI8(taskNum);
					returnLong = readLong();
					if(rcThread==null){
						//在有taskNum时，生成了receive线程就必须启动，否则当前线程挂死
						rcThread = new Receive();
						recvThread = new Thread(rcThread,"XGReceiveThd");
						recvThread.setPriority(10);
						recvThread.start();
					}
					setBLocked(false);	
					if(Command.debug)
						Command.logBlockedState(this, "sendTaskNum "+taskNum+"   K", isBLocked());
				}else{
					if(Command.debug)
						Command.logBlockedState(this, "sendTaskNum   "+taskNum, isBLocked());
					isReady = false;
					throw Error.createSQLException(
							"[E50020]与服务器的连接已经关闭,无法执行", ReplaceEnum.excStr.getReplaceStr()+50020, 50020);
				}
			}
		}
		return returnLong;
	}
	/**
	 * Row format with '|' separators (byte 124): each field's bytes are followed by a separator,
	 * and a null field writes only the separator. The prefix is v_row_size + (cap - 1). Example:
	 * three fields totalling 10 bytes (cap 4) give a prefix of 13 and 17 bytes in all. The Receive
	 * thread starts after the first row, or at once for an empty vector.
	 */
	void sendVector_old(Vector v) throws SQLException{
		if(getConnState()==1)
			setConnState(0);	
		if(!byteBuffer.hasRemaining()){
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			byteBuffer.clear();
		}
		try{
			ByteBuffer bb = null;
			int v_size = v.size();
			if(v_size==0 && rcThread==null){//处理最后空行
			rcThread = new Receive();
				new Thread(rcThread,"XGReceiveThd").start();
			}
			for (int i = 0; i < v_size; i++) {
				Vector v_row = (Vector)v.get(i);
				int v_row_cap=v_row.size();
				int v_row_size = (Integer)v_row.get(v_row_cap-1);
		    	//大于缓冲的数据不进行缓冲
		    	if( v_row_size + 4 + v_row_cap-1 > byteBuffer.capacity()){ 
		    		bb = ByteBuffer.allocate(v_row_size + 4 + v_row_cap-1);   
		    		bb.putInt(v_row_size + v_row_cap-1);       
		    		for (int j = 0; j < v_row_cap-1 ; j++) {
						//字段为空时只写分隔符
						if(v_row.get(j) == null)
						{
							bb.put((byte)124);//作为字段间的分隔符
							continue;
						}	
						bb.put((byte[])v_row.get(j));
						bb.put((byte)124);//作为字段间的分隔符
					}
		    		bb.flip();
		    		sendBuffer(bb);
		    		bb = null;
		    	}else{
					if( v_row_size + 4 + v_row_cap - 1 > byteBuffer.remaining()){
						byteBuffer.flip();
						sendBuffer(byteBuffer);
						byteBuffer.clear();
					}
					byteBuffer.putInt(v_row_size+v_row_cap-1);       
					for (int j = 0; j < v_row_cap-1; j++) {
						//字段为空时只写分隔符
						if(v_row.get(j) == null)
						{
							byteBuffer.put((byte)124);//作为字段间的分隔符
							continue;
						}	
						byteBuffer.put((byte[])v_row.get(j));
						byteBuffer.put((byte)124);//作为字段间的分隔符
					}				
				
		    	}
		    	if(rcThread==null){
		    		rcThread = new Receive();
					new Thread(rcThread,"XGReceiveThd").start();
		    	}
			}

					
		}catch(IOException e){
			close();
			buildNewConnection(false,"Send");
		}
	}

	/**
	 * Writes one int32-length-prefixed packet. When prefix plus data reaches bufferSize, e.g.
	 * 65532 data bytes, pending data is sent first and the packet goes out in its own buffer.
	 * Smaller packets are appended, sending the pending buffer first when they would reach its
	 * end.
	 */
	private void sendBytes(byte[] bytes) throws IOException{
		int bytesLength = bytes.length;
		if(bytesLength + 4 >= bufferSize){//大于缓冲的数据不进行缓冲
		    if(byteBuffer.remaining() < bufferSize){
				byteBuffer.flip();
				sendBuffer(byteBuffer);
				byteBuffer.clear();
			}
	    	ByteBuffer bb = ByteBuffer.allocate(bytesLength + 4);   
	    	bb.putInt(bytesLength);
	    	bb.put(bytes);       
	    	bb.flip();
	    	sendBuffer(bb);
	    	bb = null;
		}else{
			if( bytesLength + 4 >= byteBuffer.remaining()){
				byteBuffer.flip();
				sendBuffer(byteBuffer);
				byteBuffer.clear();
			}
			byteBuffer.putInt(bytesLength);
			byteBuffer.put(bytes);
		}
	}
	
	/**
	 * Queues one stream line and starts the Receive thread on first use; the bytes may stay in
	 * byteBuffer until flush.
	 */
	boolean sendStreamBytes(byte[] line) throws SQLException{
		if(getConnState()==1)
			setConnState(0);	
		if(!byteBuffer.hasRemaining()){
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			byteBuffer.clear();
		}
		try{
			sendBytes(line);
		    if(rcThread==null){
		    	rcThread = new Receive();
		    	new Thread(rcThread,"XGReceiveThd").start();
		    }
			return true;
		}catch(IOException e){
			close();
			buildNewConnection(false,"Send");
			return false;
		}
	}
	/**
	 * Writes directly to the socket's output stream instead of sendBuffer, so these bytes skip the
	 * send cipher. The frame is byte 63, a big-endian 4-byte SQL length, the SQL bytes and a 0
	 * byte. Then come the parameter arrays: the first goes raw, the rest are packed into 128 KB
	 * chunks each preceded by its byte count. Counts are capped at 32767 so they fit the two
	 * 16-bit fields.
	 */
	boolean sendCommandBatchUnssl(String sqlCommand, ArrayList<byte[]> paramLists, int bCount, int pCount) throws SQLException{
		if(bCount>32767 || pCount>32767){
			throw Error.createSQLException("[E51033]PrepareStatement:批处理条数或参数个数超出允许范围", ReplaceEnum.excStr.getReplaceStr()+51033, 51033);
		}		
		int bufferLength = 0;
		byte[] sqlByte = null;
		try {
			sqlByte = sqlCommand.getBytes(charSet);
			bufferLength = sqlByte.length;
		} catch (UnsupportedEncodingException e3) {
			e3.printStackTrace();
		}
		if(bufferLength > maxCommandLength){
			throw Error.createSQLException("[E50028]SQL命令长度超过允许的最大长度", ReplaceEnum.excStr.getReplaceStr()+" 50028", 50028);
		}

		//交互执行过程中，请勿随意改动此段代码 -------
		byte first = 63;
   		byte last = 0;  
   		if(Command.debug){
   			if(Command.debugLevel.equals("ALL")|| Command.debugLevel.indexOf("endCmd")!=-1 || Command.debugLevel.indexOf("endK")!=-1) 
   				serverStartT = System.currentTimeMillis();
   		}
		OutputStream socOutputStream=null;
		ByteBuffer bbf;
		try{
			socOutputStream = socketChannel.socket().getOutputStream();
			socOutputStream.write(first);
			socOutputStream.write(intLocalToNet(bufferLength));//作为长度的字节流  
			socOutputStream.write(sqlByte);
	   		socOutputStream.write(last);
	   		int toLen = 0;
	   		bbf = ByteBuffer.allocate(bufferSize*2);
	      	for(int i = 0;i<paramLists.size();i++)//发送参数  
			{
	      		byte[] params = paramLists.get(i);
				if(i==0){
					// Overwrites the first four bytes of the caller's first array in place; for
					// example bCount 300 becomes 0x01, 0x2C.
					params[0] = (byte)((bCount>>>8) & 0xFF);
					params[1] = (byte)(bCount & 0xFF);
					params[2] = (byte)((pCount>>>8) & 0xFF);  
					params[3] = (byte)(pCount & 0xFF);//给参数bytes中前4个字节放上指令和批处理条数+列数信息  
					
					socOutputStream.write(params);
					socOutputStream.flush();
				}						
				else 
				{   
					// A chunk is sent when the next array would not fit; an array larger than a
					// whole chunk is sent alone with its own length prefix.
					if(bbf.remaining()<params.length){						
						if(toLen>0){
						socOutputStream.write(intLocalToNet(toLen));//作为长度的字节流
						socOutputStream.write(bbf.array(),0,toLen);
						socOutputStream.flush();
						}
						toLen = 0;
						bbf.clear();
					}
					if(params.length>bbf.capacity()){
						socOutputStream.write(intLocalToNet(params.length));//作为长度的字节流
						socOutputStream.write(params);
						socOutputStream.flush();
						continue;
					}
					toLen+=params.length;
					bbf.put(params);
				}	
			}
			// remaining below capacity means bytes are pending, and toLen equals their count.
			if(bbf.remaining()<bbf.capacity()){						
				socOutputStream.write(intLocalToNet(toLen));//作为长度的字节流  
				socOutputStream.write(bbf.array(),0,toLen);
				socOutputStream.flush();
				bbf.clear();
			}
	     }catch(IOException e){
		    close();
		    buildNewConnection(false,"Send");
			return false;
		}
		bbf = null;
		return true;
	}
	/**
	 * Same frame as sendCommandBatchUnssl, but sent through sendBuffer so encryption applies, and
	 * without the count and length limits. The first parameter array goes raw; each later array
	 * gets one int32 length prefix and its body is split across buffer-sized writes.
	 */
	boolean sendCommandBatch(String sqlCommand, ArrayList<byte[]> paramLists, int bCount, int pCount) throws SQLException{
	
		int bufferLength = 0;
		byte[] sqlByte = null;
		try {
			sqlByte = sqlCommand.getBytes(charSet);
			bufferLength = sqlByte.length;
		} catch (UnsupportedEncodingException e3) {
			e3.printStackTrace();
		}
		//交互执行过程中，请勿随意改动此段代码 -------
		byte first = 63;
   		byte last = 0;  
   		if(Command.debug){
   			if(Command.debugLevel.equals("ALL")|| Command.debugLevel.indexOf("endCmd")!=-1 || Command.debugLevel.indexOf("endK")!=-1) 
   				serverStartT = System.currentTimeMillis();
   		}

		try{
			// The 6 extra bytes are the marker, the 4-byte length and the terminator; commands
			// that do not fit get a temporary buffer.
			ByteBuffer cmdBuffer = (bufferLength + 6 > byteBuffer.capacity()) ? ByteBuffer.allocate(bufferLength + 6) : byteBuffer;
			cmdBuffer.clear();
			cmdBuffer.put(first);
			cmdBuffer.putInt(bufferLength);
			cmdBuffer.put(sqlByte);
			cmdBuffer.put(last);
			cmdBuffer.flip();
			sendBuffer(cmdBuffer);
			// byteBuffer is emptied whichever buffer carried the command, so parameter packing
			// starts at position 0.
			byteBuffer.clear();
	      	for(int i = 0;i<paramLists.size();i++)//发送参数  
			{
	      		byte[] params = paramLists.get(i);
				if(i==0){
					params[0] = (byte) ((bCount>>>8) & 0xFF);//只取低八位的二进制数
					params[1] = (byte)(bCount & 0xFF);
					params[2] = (byte) ((pCount>>>8) & 0xFF);  
					params[3] = (byte)(pCount & 0xFF);//给参数bytes中前4个字节放上指令和批处理条数+列数信息  
					if(params.length>byteBuffer.remaining()){//防止byteBuffer溢出，分段发送
						int waitForSendLen = params.length;
						int position = 0;
						int sendLen = byteBuffer.remaining();
						while(waitForSendLen > sendLen){
							byteBuffer.put(params, position, sendLen);
							waitForSendLen -= sendLen;
							position += sendLen;
							byteBuffer.flip();
							sendBuffer(byteBuffer);
							byteBuffer.clear();
							sendLen = byteBuffer.remaining();
						}
						byteBuffer.put(params, position, waitForSendLen);
						byteBuffer.flip();
						sendBuffer(byteBuffer);
						byteBuffer.clear();
					}else{
						byteBuffer.put(params);
						byteBuffer.flip();
						sendBuffer(byteBuffer);
						byteBuffer.clear();
					}
				}						
				else 
				{   
					// Four bytes are kept for the length prefix, which is written only before the
					// first piece. Example: 65536 free and 100000 bytes give the prefix plus 65532
					// bytes, then the remaining 34468 in a second send.
					if(params.length>byteBuffer.remaining()-4){
						int waitForSendLen = params.length;
						int position = 0;
						int sendLen = byteBuffer.remaining() - 4;//协议前四个字节为整包的长度
						byteBuffer.putInt(waitForSendLen);
						while(waitForSendLen > sendLen){
							byteBuffer.put(params, position, sendLen);
							waitForSendLen -= sendLen;
							position += sendLen;
							byteBuffer.flip();
							sendBuffer(byteBuffer);
							byteBuffer.clear();
							sendLen = byteBuffer.remaining() - 4;
						}
						byteBuffer.put(params, position, waitForSendLen);
						byteBuffer.flip();
						sendBuffer(byteBuffer);
						byteBuffer.clear();
					}else{
						byteBuffer.putInt(params.length);
						byteBuffer.put(params);
						byteBuffer.flip();
						sendBuffer(byteBuffer);
						byteBuffer.clear();
					}

				}	
			}
		}catch(IOException e){
			close();
			buildNewConnection(false,"Send");
			return false;
		}
		return true;
	}
	/**
	 * @param sqlCommand
	 * @param params
	 * @return 发送命令
	 * @throws SQLException
	 */
	boolean sendCommand(String sqlCommand, byte[] params) throws SQLException{
		executeSQL = sqlCommand;
		sqlCountIn++;
		int bufferLength = 0;
		byte[] sqlByte = null;
		try {
			sqlByte = sqlCommand.getBytes(charSet);
			bufferLength = sqlByte.length;
		} catch (UnsupportedEncodingException e3) {
			e3.printStackTrace();
		}
		//交互执行过程中，请勿随意改动此段代码 -------
		byte first = 63;
   		byte last = 0;  
   		if(Command.debug){
   			if(Command.debugLevel.equals("ALL")|| Command.debugLevel.indexOf("endCmd")!=-1 || Command.debugLevel.indexOf("endK")!=-1) 
   				serverStartT = System.currentTimeMillis();
   		}
		try{

			if(bufferLength + 10 + params.length >= 65536){
				ByteBuffer bb = ByteBuffer.allocateDirect(bufferLength + 10 + params.length);
				
				bb.put(first);
				bb.putInt(bufferLength);
				bb.put(sqlByte);
		   		bb.put(last);
		   		bb.put(params);
				bb.flip();
				sendBuffer(bb);
				bb = null;
			}else{
				byteBuffer.clear();
				byteBuffer.put(first);
				byteBuffer.putInt(bufferLength);
				byteBuffer.put(sqlByte);
				byteBuffer.put(last);
				byteBuffer.put(params);
				byteBuffer.flip();
				sendBuffer(byteBuffer);
			}

			if(slowSQLBean!=null){
				//将当前执行单元的开始时间打入，不使用预编译时，此处只记录开始时间
				slowSQLBean.setBeginTime(System.currentTimeMillis());
			}
		}catch(IOException e){
			close();
			buildNewConnection(false,"Send");
			return false;
		}
		return true;
	}
	
	/**
	 * Same frame as sendCommand, with a trailing int32 0 in place of parameters.
	 */
	boolean sendCommand0(String sqlCommand) throws SQLException{
	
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
	
		//交互执行过程中，请勿随意改动此段代码 -------
		byte first = 63;
   		byte last = 0;  
   		if(Command.debug){
   			if(Command.debugLevel.equals("ALL")|| Command.debugLevel.indexOf("endCmd")!=-1 || Command.debugLevel.indexOf("endK")!=-1) 
   				serverStartT = System.currentTimeMillis();
   		}
		
		if(Command.debug)
			Command.logCheckPrepareSqlAndParameter(this, "执行sql为：" + sqlCommand);

		try{

			if(bufferLength + 10 >= 65536){
				ByteBuffer bb = ByteBuffer.allocate(bufferLength + 10);
				bb.put(first);
				bb.putInt(bufferLength);
	           	bb.put(sqlC);
		   		bb.put(last);
		   		bb.putInt(0);
				bb.flip();
				sendBuffer(bb);
				bb = null;
			}else{
				byteBuffer.clear();				
				byteBuffer.put(first);
				byteBuffer.putInt(bufferLength);		
				byteBuffer.put(sqlC);
				byteBuffer.put(last);
				//执行单元个数，预编译处使用。
				byteBuffer.putInt(0);
				byteBuffer.flip();
				sendBuffer(byteBuffer);
			}

			if(slowSQLBean!=null){
				//将当前执行单元的开始时间打入，不使用预编译时，此处只记录开始时间
				slowSQLBean.setBeginTime(System.currentTimeMillis());
			}
		}catch(IOException e){
			close();
			buildNewConnection(false,"Send");
			return false;
		}
		return true;
	}
	/**
	 * @param i
	 * @return 发送int
	 */
	boolean sendI4(int i) throws SQLException{				
		try{
			byteBuffer.clear();
			byteBuffer.putInt(i);
			byteBuffer.flip();
			sendBuffer(byteBuffer);
			byteBuffer.clear();
		}catch(IOException e){
			throw Error.createSQLException("[E50029]Send integer error", ReplaceEnum.excStr.getReplaceStr()+50029, 50029);
		}
		return true;
	}
	/**
	 * @return 接受len个字节的byte
	 * 接受数据流
	 * @throws SQLException 
	 */
	byte[] readBytes(int len) throws SQLException{
		if(len < 0){
			throw Error.createSQLException("违反"+ReplaceEnum.excCHNStr.getReplaceStr()+"协议 length: "+len);
		}
		int length = len;
		int left = 0, leftbyte_start = 0, read_len = 0;
		byte[] backBytes = new byte[Math.min(length, bufferSize)];
		while(length>0){
			left = recbyteBuffer.remaining();
			if(left >= length ){
				// Makes sure the array holds everything read so far plus this piece before
				// copying.
				backBytes = growBytes(backBytes, leftbyte_start + length, len);
				recbyteBuffer.get(backBytes,leftbyte_start,length);
				break;
			}else if(left > 0){
				backBytes = growBytes(backBytes, leftbyte_start + left, len);
				recbyteBuffer.get(backBytes,leftbyte_start,left);
				leftbyte_start+=left;
				length-=left;
			}
			try{
				recbyteBuffer.clear();
				recbyteBuffer.limit(bufferSize);
				read_len = readableByteChannel.read(recbyteBuffer);
				// Zero-byte reads are retried. End of stream closes the connection and calls
				// buildNewConnection, which throws in each branch.
				while(read_len <= 0){
					if(read_len == -1){
						System.out.println("网路返回-1 execute sql is "+executeSQL);
						close();
						buildNewConnection(false,"Read");
					}
					if(read_len == 0){
						read_len = readableByteChannel.read(recbyteBuffer);
					}
				}
				if(read_len<recbyteBuffer.limit())//确保非完整包(结束包)数据占满缓冲区
					recbyteBuffer.limit(read_len);
				// After the read the position equals read_len, so the flip leaves exactly the new
				// bytes readable from index 0.
				recbyteBuffer.flip();
				if(useSSL){
				  // The decrypted bytes are written back from index 0 over the ciphertext, then
				  // flipped again for reading.
				  recbyteBuffer.put(SSL.encrypt_decrypt_buff(trurning_read, recbyteBuffer.array(), recbyteBuffer.limit()));
				  recbyteBuffer.flip();
				  }
			}catch(IOException ieoException){
				close();
				buildNewConnection(false,"Read");
				return null;
			}
			left = recbyteBuffer.limit();
		}
		return backBytes;
	}

	/**
	 * Doubles the array but stays between needed and total; e.g. length 65536, needed 70000, total
	 * 200000 gives 131072. long arithmetic keeps the doubling from overflowing int for large
	 * arrays.
	 */
	private static byte[] growBytes(byte[] buf, int needed, int total){
		if(needed <= buf.length)
			return buf;
		long doubled = (long) buf.length * 2;
		int newLen = (int) Math.min((long) total, Math.max((long) needed, doubled));
		return Arrays.copyOf(buf, newLen);
	}
	/** 
	* @return 接受1个字节 
	 * @throws SQLException 
	*/ 
	byte readByte() throws SQLException {	
	    if(controlByte !=0){
	    	byte ret_byte=controlByte;
	    	controlByte=0;
	    	return  ret_byte;
	    }
	    if(recbyteBuffer.remaining() > 0)
	    	return recbyteBuffer.get();
	    byte[] backBytes = readBytes(1);
		return backBytes[0]; 
	}
	
	/** 
	 * @return 接受2个字节 
	 * @throws SQLException 
	 */  
	int readInt2() throws SQLException{  
		if(recbyteBuffer.remaining() >=2 )
			return recbyteBuffer.getShort();		
		byte[] backBytes = readBytes(2);
		return (short)((backBytes[0] & 0xff) << 8 | (backBytes[1] & 0xff)); 
	}
	/**
	 * Big-endian 32-bit value; for example 00 00 01 2C gives 300. The slow path covers values
	 * split across two socket reads.
	 */
	int readInt() throws SQLException{  
		if(recbyteBuffer.remaining() >=4 )
			return recbyteBuffer.getInt();		
		byte[] backBytes = readBytes(4);
		return (backBytes[0] & 0xff) << 24 | (backBytes[1] & 0xff) << 16 | (backBytes[2] & 0xff) << 8 | (backBytes[3] & 0xff); 
	}
	long readLong() throws SQLException{  
		if(recbyteBuffer.remaining() >=8 )
			return recbyteBuffer.getLong();
		byte[] backBytes = readBytes(8);
		return (long)(backBytes[0] & 0xff) << 56 | (long)(backBytes[1] & 0xff) << 48 | (long)(backBytes[2] & 0xff) << 40 | (long)(backBytes[3] & 0xff) << 32
			| (long)(backBytes[4] & 0xff) << 24 | (long)(backBytes[5] & 0xff) << 16 | (long)(backBytes[6] & 0xff) << 8 | (long)(backBytes[7] & 0xff); 
	}
	/**
	 * One slot only: a second call before readByte replaces the first byte, and 0 cannot be pushed
	 * back because it marks the slot as empty.
	 */
	void backByte(byte b){
		controlByte = b; 
	}

	/**
	 * @return 获取字符串
	 * @throws SQLException
	 */
	String readStr() throws SQLException{
		int s_len=readInt();
		String readString=null;
		if(s_len == 0)
			return null;
		byte[] bytes=readBytes(s_len);
		readString=getStringWithCharactor(bytes);
		return readString;
	}
	
	/**
	 * @param sqlString
	 * @return 执行其他命令,认为小于0为执行错误
	 * @throws SQLException 
	 */
	int executeOther(String sqlString,int num) throws SQLException{
		checkSqlLen(sqlString);//在发送之前检查sql长度是否超过最大长度
		if(getIsClosed()){
			throw Error.createSQLException("[E50020]连接已关闭", ReplaceEnum.excStr.getReplaceStr()+50020,50020);
		}
		boolean isReady = false;
		String err=null;
		int checkConnectionSleepTimes = 0;
		while(!isReady){
			synchronized(getMutex()){
				if(!isBLocked()){
					if(Command.debug && num != 0)
						Command.logCheckConnection(this, "编号："+num+"获取锁成功！锁状态为"+this.isBLocked());
					setBLocked(true);
					isReady = true;
					try{
					sendCommand0(sqlString);
					byte first=readByte();
					if(first == 75){//K
						setBLocked(false);
						if(Command.debug){
							if(Command.debugLevel.equals("ALL")|| Command.debugLevel.indexOf("endK")!=-1)
								lw.write(sessionId, sqlString, LogWriter.CmdState.endK);
							Command.logBlockedState(this, "K  "+sqlString, bLocked);
						}
						// The return passes through finally as well, which clears bLocked again.
						return 0;
					}else if(first==69||first==70||first==87||first==77)//E F W M
					{
						err=readStr();
						//debug 时显示错误输入
						if(Command.debug && (Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("endEF")!=-1))
							lw.write(sessionId, (sqlString+","+err),LogWriter.CmdState.endEF);
						byte bb=readByte();
						if(bb == 75){//K
							setBLocked(false);
							if(Command.debug){
								if(Command.debugLevel.equals("ALL")|| Command.debugLevel.indexOf("endK")!=-1)
									lw.write(sessionId, sqlString, LogWriter.CmdState.endK);
								Command.logBlockedState(this, "K  "+sqlString, bLocked);
							}
							if(err!=null){
								//设置错误码
								int errCode = getErr_Code(err);
								throw Error.createSQLException(err,ReplaceEnum.excStr.getReplaceStr()+errCode,errCode);
							}
						}
					}else{
						throw Error.createSQLException("违反"+ReplaceEnum.excCHNStr.getReplaceStr()+"协议  "+first);
					}
					}finally{
						setBLocked(false);
					}
				}else{
					if(Command.debug)
						Command.logBlockedState(this, sqlString, bLocked);
					try {
						//进行第checkConnectionSleepTimes次网络探测
						Thread.sleep(10);
						checkConnectionSleepTimes++;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if(Command.debug && num != 0)
						Command.logCheckConnection(this, "编号："+num+"进行第"+checkConnectionSleepTimes+"次探测连接");

				}
			}
		}
		// Reached when a message reply is not followed by 'K' or when its message is empty.
		return -1;
	}
	
	static int getMaxBuf(){
		return maxCommandLength;
	}
    /**
     * @throws SQLException 
     */
    void close() throws SQLException{
      	if(streamErrVector!=null){
      		streamErrVector.clear();
    		streamErrVector=null;
    	}
    	if(byteBuffer!=null)
    		byteBuffer=null;
    	if(recbyteBuffer!=null)
    		recbyteBuffer=null;
		try {
			if(readableByteChannel!=null){
				readableByteChannel.close();
			}
			if(socketChannel!=null){				
				socketChannel.close();
				this.isClosed = true;
			}
		}catch(IOException ioEx){
		 ioEx.printStackTrace();
		}finally {
			socketChannel=null;
		}
		return;
    }
    /**
     * Synchronized on this, the same monitor as buildNewConnection, so a state read during a
     * reconnect waits for it to finish.
     */
    synchronized int getConnState(){
        return connState;
    }
    synchronized void setConnState(int connState){
        this.connState=connState;
    }
    public boolean getIsClosed(){
        if (isClosed){
            return true;
        }else{
            return false;
        }
    }
    void clearBuffer(){
    	byteBuffer.clear();   	
    }
    /**
     * @throws SQLException 
     * isSystem判断是否是底层手动重连，是底层调用true，不执行“与服务器重新建立连接异常抛出”
     */
    synchronized void buildNewConnection(boolean isSystem, String errType) throws SQLException{
		if(rebuildConnection){
	    	try{
	    		if(connIOType==0){
	    			Thread.sleep(1000);//主动重连前增加等待1秒，以达到减少新建连接被指定到错误的服务器上
	    			createSocketChannel();
	    		//负载连接记录并重连
	    		}else if (connIOType==1){
					synchronized (Connection.ipPoolLock) {
						createSocketChannelRandom(0,connIOHashKey);
					}
	    		}else{
					synchronized (Connection.ipPoolLock) {
						createSocketChannelRound(0,connIOHashKey);
					}
	    		}

	            socketChannel.socket().setReceiveBufferSize(netBufferSize);
	            socketChannel.socket().setSendBufferSize(netBufferSize);//网络传输缓冲区
	            byteBuffer = ByteBuffer.allocate(bufferSize);
	            recbyteBuffer = ByteBuffer.allocate(bufferSize);

				String conStr = rebuildConnectString();

	            boolean shaken;
	            if(useSSL){//加密连接同首次一样以加密方式重新登录，密钥流重新开始
	            	// doHandShakeSSL sends connectString, so the rebuilt string is stored there
	            	// first.
	            	connectString = conStr;
	            	shaken = doHandShakeSSL(null);
	            }else
	            	shaken = doHandShake(conStr);
	            if(shaken){
	            setConnState(1);
	            isClosed=false;
	            resumeConnection();
	            }else{
	            	isClosed=true;
	            	setConnState(-1);
	            }
	    	} catch (InterruptedException e2) {
	            isClosed=true;
	            setConnState(-1);
	            e2.printStackTrace();
	    	} catch (IOException e1) {
	    		isClosed=true;
	            setConnState(-1);
	        }
	        if(!isSystem){//底层手动重连时不抛此异常
	        	if(getConnState()==1){
	        		if(Command.debug && 
	        			(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("buildNewConnection")!=-1))
    				    lw.write(sessionId,"新建连接成功", LogWriter.CmdState.buildNewConnection);
	        		throw Error.createSQLException("[E50021]与服务器重新建立连接，可能原因：\n1.网络发生闪断\n2.服务器重启\n3.连接超时", ReplaceEnum.excStr.getReplaceStr()+50021, 50021);
	        	}
				if(getConnState() == -1){
					if(Command.debug && 
		        			(Command.debugLevel.equals("ALL")||Command.debugLevel.indexOf("buildNewConnection")!=-1))
	    				    lw.write(sessionId,"新建连接失败，与服务器断开连接", LogWriter.CmdState.buildNewConnection);
		        	throw Error.createSQLException("[E50022]与服务器间的连接已经断开,可能原因:\n1.长时间无动作响应\n2.网络断开\n3.服务器关闭",
		        			ReplaceEnum.excStr.getReplaceStr()+50022,50022,errType);
	        	}
	        }
		}else{
			this.setConnState(-1);
			throw Error.createSQLException("[E50022]与服务器间的连接已经断开,可能原因:\n1.长时间无动作响应\n2.网络断开\n3.服务器关闭",
					ReplaceEnum.excStr.getReplaceStr()+50022,50022,errType);
		}
	}

    //与上面建立新连接方法区别为动态增加负载
    synchronized void buildNewConnection2(int wid) throws SQLException{
    	try{
			synchronized (Connection.ipPoolLock) {
				createSocketChannelByWID(wid);
			}

            socketChannel.socket().setReceiveBufferSize(netBufferSize);
            socketChannel.socket().setSendBufferSize(netBufferSize);//网络传输缓冲区
            byteBuffer = ByteBuffer.allocate(bufferSize);
            recbyteBuffer = ByteBuffer.allocate(bufferSize);
			String conStr = rebuildConnectString();
            if(doHandShake(conStr)){
            setConnState(1);
            isClosed=false;
            resumeConnection();
            }else{
            	isClosed=true;
            	setConnState(-1);
            }
    	} catch (IOException e1) {
    		isClosed=true;
            setConnState(-1);
        } 
    }
	//send流处理 
	public void sendLob(Parameter paramLob) {
		byte[] bytes = (byte[]) paramLob.dat;
		long dataLen = paramLob.datLen;
		int bufferSize = 64*1024;
		ByteBuffer byteBuffer = null;
		int i = 0;
		while (i < dataLen) {
		    int remainingBytes = (int) Math.min(bufferSize, dataLen - i);
		    byteBuffer = ByteBuffer.allocate(remainingBytes + 4);
		    byteBuffer.clear();
		    byteBuffer.putInt(remainingBytes);
		    byteBuffer.put(bytes,i, remainingBytes);
		    byteBuffer.flip();
		    try {
		    	sendBuffer(byteBuffer);
		    } catch (IOException ex) {
		    	throw new RuntimeException(ex);
		    }
		    // The else branch is taken only if i + bufferSize overflows int.
		    if( (i + bufferSize) > 0 )
		        i += bufferSize;
		    else
		        i += (int)(dataLen - i);
		    
		}
		byteBuffer = ByteBuffer.allocate(4);
	    byteBuffer.put(new byte[4]);
	    // clear() after writing the four zero bytes sets position 0 and limit 4, so those bytes
	    // are what gets sent.
	    byteBuffer.clear();
	    try {
	    	sendBuffer(byteBuffer);
	    } catch (IOException ex) {
	    	throw new RuntimeException(ex);
	    }
	}
 	/**
 	 * Reader for stream mode that runs until 'K' (75). 'E' (69) records an error, where the last
 	 * one becomes streamError and every message goes to streamErrVector. 'W' (87) appends a
 	 * warning unless its text is already present. 'O' (79) skips an int and then a length-prefixed
 	 * payload. Any other byte ends it with a protocol error in streamError, and isRecived is set
 	 * on every exit.
 	 */
 	class Receive implements Runnable{    	
		@Override
		public void run() {
			try{
		 		streamErrVector.clear();
		 		streamWarning=null;
		 		streamError=null;
		 		byte bt;
		 		while((bt=readByte())!=75) {
					switch(bt){
		 				case 69:{
		 					String err = readStr();
		 					streamError=Error.createSQLException(err);
		 					streamErrVector.add(err);
		 					break;
		 				}
		 				case 87:{
		 					String warning = readStr();
		 					//多条警告时拼接，重复的不再追加
		 					if(streamWarning==null){
		 						streamWarning=warning;
		 					}else if(streamWarning.indexOf(warning)==-1){
		 						streamWarning = streamWarning+"\r\n"+warning;
		 					}
		 					streamErrVector.add(warning);
		 					break;
		 				}
		 				case 79:{
		 					readInt();
	 						int d_len = readInt();
	 						if(d_len > 0 )
	 							readBytes(d_len);
		 					break;
		 				}
		 				default: {
		 						throw Error.createSQLException("违反"+ReplaceEnum.excCHNStr.getReplaceStr()+"协议 byte: "+bt);
		 					}
		 				}
		 			}	
		 	}catch(SQLException e){
		 		streamError= e;
		 		return;
	 		}finally{
		    	isRecived=true;
	 		}
		}
	}
 	/**
 	 * Sends the int32 0 that ends the stream and then polls every 1 ms until the Receive thread,
 	 * started by an earlier stream send, sets isRecived.
 	 */
 	public void endStream() throws SQLException {
	 	sendI4(0);
	 	try {
	 		while(!isRecived){
	 			Thread.sleep(1);
	 		}
	 	} catch (InterruptedException e) {
	 		e.printStackTrace();
	 	}
	}
	/**
	 * Sends any rows pending in byteBuffer, then an int32 0 flush command, and makes sure a
	 * Receive thread is running. It waits for the reply, releases bLocked, swaps in a fresh buffer
	 * and clears rcThread so the next batch starts anew. Errors are thrown before warnings.
	 * Returns whether pending data had to be sent.
	 */
	boolean flush() throws SQLException, IOException{   
	    boolean isSend = false;
	    // Reset before sending, so a true left over from the previous batch is not taken as this
	    // batch's reply.
	    isRecived = false;
	    SQLException stremException=null;
	  	//执行并读取下一批stream
	    if(byteBuffer.remaining()<byteBuffer.limit()){
		    byteBuffer.flip();
		    sendBuffer(byteBuffer);
		    byteBuffer.clear(); 
		    isSend = true;
		}
		//发出Flush命令
		byteBuffer.putInt(0);
		byteBuffer.flip();
		sendBuffer(byteBuffer);
		byteBuffer.clear();
		if(rcThread==null){
			rcThread = new Receive();
			new Thread(rcThread,"XGReceiveThd").start();
		}
    	//等待接收
	    while(!isRecived){
	    	try {
			 	Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	    }
	    // Assigned directly rather than through setBLocked, releasing the lock held for the stream
	    // operation.
	    bLocked = false;
	    byteBuffer = ByteBuffer.allocate(bufferSize);//单条数据超出缓存上限，有可能未刷新缓冲区，就直接发出flush命令，导致问题
	    if(Command.debug)
	    	Command.logBlockedState(this, "Flush   ", bLocked);
		
	    rcThread=null;
		if(streamWarning!=null)
			stremException=Error.createSQLException(streamWarning);
		streamWarning=null;
	    if(streamError!=null)
	    	throw streamError;
	    if(stremException!=null)
	    	throw stremException;
    	return isSend;
	}
	
	/**
	 * @param l
	 * @return 发送long
	 */
	boolean sendI8(long l) throws SQLException{				
		try{
			byteBuffer.clear();
			byteBuffer.putLong(l);
			byteBuffer.flip();
			sendBuffer(byteBuffer);
			byteBuffer.clear();
		}catch(IOException e){
			throw Error.createSQLException("[E50029]Send integer error", ReplaceEnum.excStr.getReplaceStr()+50029, 50029);
		}
		return true;
	}
	synchronized boolean getIsRecived(){
		return isRecived;
	}
	
	Object getMutex()
	{
		return mutex;
	}
	
	protected void setIOAutoCommit(boolean autoCommitFlag)
	{
		ioAutoCommit = autoCommitFlag;
	}

	/**
	 * 重写连接串，重连时修改auto_commit参数
	 * @return
	 */
	private String rebuildConnectString() {
		//重连串中的auto_commit应当由当前连接执行出错的auto_commit为准
		String conStr = connectString;
		StringBuffer conSb = new StringBuffer();
		String[] conStrs = conStr.split(" ");
		for (String perStr : conStrs) {
			if(perStr.indexOf("auto")==-1){
				conSb.append(" ");
				conSb.append(perStr);
			}
		}
		conSb.append(" ");
		conSb.append("auto_commit=");
		conSb.append(ioAutoCommit?"on":"off");
		conStr = conSb.toString().trim();
		return conStr;
	}
	
	/**
	 * 重置连接状态
	 */
	void resumeConnection(){
		isRecived=false;
		is_Object=false;
		isClosed=false;
		streamWarning=null;
		streamError=null;
		streamErrVector=new Vector<String>();
		sqlCountIn=1;
		sqlCountOut=1;
		setHalt(false);
    	bLocked=false;		
		if(slowSQLBean!=null){//重连时，将host赋值
			slowSQLBean.setHost(serverIp);
		}
    	if(Command.debug)
    		Command.logBlockedState(this, "buildNewConnectuon   ", bLocked);
	}
	
	/**
	 * Turns the "reconnected" state 1 back into 0 once the caller has dealt with the E50021
	 * notice.
	 */
	public synchronized void resumeConnectState(){
		if(connState==1)
			connState=0;
	}
	
	boolean isHalt() {
		return isHalt;
	}

	void setHalt(boolean isHalt) {
		this.isHalt = isHalt;
	}
	
	/**
	 * Reads and discards bytes straight from the socket input stream until a read returns 0 or -1,
	 * bypassing recbyteBuffer and the read cipher; a read timeout ends it with an exception.
	 */
	void cleanNetBytes() throws IOException, SQLException{

		byte[] backBytes = new byte[20000];
		int len = socketChannel.socket().getInputStream().read(backBytes, 0, 2000 );
		int i=1;
		while(len>0){
			i++;
			if(i%100 == 0){
				len = socketChannel.socket().getInputStream().read(backBytes, 0, 7000 );
			}
			if( i==995){
				len = socketChannel.socket().getInputStream().read(backBytes, 0, 2000 );
			}else{
				len = socketChannel.socket().getInputStream().read(backBytes, 0, 2000 );
			}
		}
	}
	
	Vector<String> getStreamErrVector()
	{
		return streamErrVector;
	}

	public byte[] getPublic_key() {
		return public_key;
	}
	public byte[] getTrail_key() {
		return trail_key;
	}
	/**
	 * 发送缓冲buff
	 * @param buff
	 * @throws IOException
	 */
	public void sendBuffer(ByteBuffer buff) throws IOException {
        if(this.useSSL){
        	byte[] data = new byte[buff.limit()];
        	buff.get(data);
        	// The send state advances with each byte, so two threads sending at once would leave
        	// it out of step with the server.
        	data = SSL.encrypt_decrypt_buff(trurning_send, data, buff.limit());
        	OutputStream netOut = socketChannel.socket().getOutputStream();
	    	netOut.write(data);
	    	netOut.flush();//强制将当前缓冲区内容写到管道
        }else{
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
	 * Synchronized on this, not on mutex; callers combine it with synchronized(getMutex()) to
	 * claim the exchange.
	 */
	synchronized boolean isBLocked() {
		return bLocked;
	}

	synchronized void setBLocked(boolean locked) {
		bLocked = locked;
	}
	
	/**
	 * Post-increment under this monitor, so ids start at 0 and each call gets a distinct one.
	 */
	protected synchronized long getStIdGen(){
		return stIdGen++;
	}
	
	protected synchronized long getCurIdGen(){
		return curIdGen++;
	}
	
	/**
	 * Big-endian encoding, e.g. 300 becomes 00 00 01 2C, the same order ByteBuffer.putInt uses.
	 */
	private byte[] intLocalToNet(int localInt){
	    byte[] intBytes = new byte[4];  
        intBytes[0] = (byte) ((localInt >> 24) & 0xFF);  
        intBytes[1] = (byte) ((localInt >> 16) & 0xFF);  
        intBytes[2] = (byte) ((localInt >> 8) & 0xFF);  
        intBytes[3] = (byte) (localInt & 0xFF);
        return intBytes;
	}
	
	/**
	 * Absolute puts fill the batch header in place without moving the buffer's position.
	 */
	private void rebackRowAndLen(ByteBuffer bf,int rowSize,int totalLen){
		bf.putInt(0,rowSize);
		bf.putInt(4,totalLen);
	}
	
	
	/**
	 * Replaces the buffer with a 4 MB one, which drops any rows pending in the old buffer.
	 */
	protected void reSizeBuffer(){
		byteBuffer = ByteBuffer.allocate(netBufferSize);
	}
	
	/**
	 * 按连接次数策略选择IP连接信息
	 * @return
	 */
	private ArrayList<String> getConnectInfoListByConTimes(){
		List<ArrayList<String>> sortList = null;
		synchronized (Connection.ipPoolLock) {
			Vector<ArrayList<String>> ipVectors  = Connection.ipsPool.get(connIOHashKey);
			sortList = ipVectors.subList(0,ipVectors.size());
			Collections.sort(sortList, new Comparator<ArrayList<String>>(){
				@Override
				public int compare(ArrayList<String> o1, ArrayList<String> o2) {
					Integer cmp1 = Integer.parseInt(o1.get(1));//对应IP连接的连接次数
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
	 * 按轮询策略选择IP连接信息
	 * @return
	 */
	private ArrayList<String> getConnectInfoListRound(boolean IsmoveIp){
		Vector<ArrayList<String>> ipVectors = Connection.ipsPool.get(connIOHashKey);
		int curr_index = Connection.getRoundIdx(!IsmoveIp)%ipVectors.size();
		//index满了则重置
		if(Connection.getRoundIdx(false)>=Integer.MAX_VALUE){
			Connection.setRoundIdx(curr_index);
		}
		return ipVectors.get(curr_index);
	}
	
	/**
	 * 验证连接线程
	 */
	private class detactedIpNode implements Runnable{
		InetSocketAddress inetAddress = null;
		int exeTimes = 0;
		@Override
		public void run() {
			// The run that finds the count above validatePerTimes shuts the executor down but
			// still probes. With validatePerTimes 3 the counter reads 4 on the fifth run, so that
			// run is the last.
			if (exeTimes>validatePerTimes) {
				synchronized (Connection.ipPoolLock) {
					ScheduledThreadPoolExecutor task = Connection.getValidTaskExecutor();
					task.shutdown();
					Connection.setValidateFlag(false);
				}
			}
			Socket socket = null;
			exeTimes++;
			ArrayList<String[]> removeList = new ArrayList<String[]>();
			for (String[] perNode : Connection.unConList) {
				try {
					socket = new Socket();
					inetAddress=new InetSocketAddress(perNode[0],Integer.parseInt(perNode[1]));
					socket.connect(inetAddress);
					ArrayList<String> newNode = new ArrayList<String>();
					newNode.add(perNode[0]);
					newNode.add(String.valueOf(0));
					newNode.add(String.valueOf(0));
					newNode.add(perNode[1]);
					newNode.add(String.valueOf(true));
					//在原连接表中开辟新记录
					Connection.ipsPool.get(connIOHashKey).add(newNode);
					//标记要删除的unConNode
					removeList.add(perNode);
					//新连接标志
					if (!Connection.isNewConnection()) {
						Connection.setNewConnection(true);
					}
				} catch (IOException e) {
				} catch (NumberFormatException en) {
					en.printStackTrace();
				} catch (IllegalArgumentException e) {
				} finally {
					try {
						if (socket!=null) {
							socket.close();
							socket = null;
						}
					} catch (IOException e) {
						socket = null;
					}
				}
			}
			//删除重新连接成功的IP
			synchronized (Connection.ipPoolLock) {
				for (String[] rem : removeList) {
					Connection.unConList.remove(rem);
				}
			}
			//清理
			removeList.clear();
			removeList = null;
		}
		
	}
	/**
	 * 创建线程
	 * @return
	 */
	protected static ScheduledThreadPoolExecutor getExecutorStatic(){
		ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(
				1);
		return executor;
	
	}
	
	protected int getServerProtocolVersion() {
		return serverProtocolVersion;
	}

	protected void setServerProtocolVersion(int serverProtocolVersion) {
		this.serverProtocolVersion = serverProtocolVersion;
	}
	
	/**
	 * 连接 获取error 错误码
	 * @param str
	 * @return int
	 */
	protected int getErr_Code(String str){
		int i = 0;
		String errCode = null;
		if(str!=null){
			if(str.indexOf("[")!=-1){
				errCode = str.substring(str.indexOf("[")+1, str.indexOf("]"));
				if(errCode.indexOf("L")==-1){
					//单有错误码
					errCode = errCode.substring(errCode.indexOf("E")+1);
					i = Integer.parseInt(errCode);
				}else{
					//有错误码 和 行数
					errCode = str.substring(str.indexOf("E")+1, str.indexOf("L")-1);
					i = Integer.parseInt(errCode);
				}
			}
		}
		return i;
	}

	/**
	 * 使用字符集封装Byte To String
	 * @param bytes
	 * @return
	 * @throws SQLException
	 */
	protected String getStringWithCharactor(byte[] bytes) throws SQLException  {
		String returnStr = null;
		try {
			returnStr =new String(bytes,charSet);
		} catch (UnsupportedEncodingException e) {
			throw SQLCommon.EncodingException(e);
		}
		return returnStr;
	}
	/**
	 * 设置 网络连接超时时间
	 * @param sockeTimeOut
	 */
	protected void setNetworkTimeout(int sockeTimeOut){
		synchronized (getMutex()) {
			try {
				Socket socket = socketChannel.socket();
				if(socket!=null)
					socket.setSoTimeout(sockeTimeOut);
			} catch (SocketException e) {
				throw new RuntimeException(e);
			}
		}
	}
	/**
	 * 获取 网络连接超时时间
	 */
	protected int getNetworkTimeout(){
		int soTime;
		synchronized (getMutex()) {
			try {
				Socket socket = socketChannel.socket();
				soTime =  socket.getSoTimeout();
			} catch (SocketException e) {
				throw new RuntimeException(e);
			}
		}
		return soTime;
	}
	/**
	 * @param sql
	 * 执行sql在发送网络数据包之前检查sql长度 是否小于最大长度
	 */
	protected void checkSqlLen(String sql){
		int bufferLength = 0;
		try {
			byte[] sqlByte = sql.getBytes(charSet);
			bufferLength = sqlByte.length;
		} catch (UnsupportedEncodingException e3) {
			e3.printStackTrace();
		}
		if(bufferLength > maxCommandLength){
			try {
				throw Error.createSQLException("[E50028]SQL命令长度超过允许的最大长度", ReplaceEnum.excStr.getReplaceStr()+" 50028", 50028);
			} catch (SQLException e) {
				throw new RuntimeException(e);
			}
		}
	}
	
    /**
     * Streams a file in reads of up to 8 MB, each sent as int32 length plus data, then an int32 0
     * terminator; the buffer has 4 spare bytes for the prefix. The terminator is sent even when
     * reading fails, and the read error is then raised as an SQLException; send errors become
     * RuntimeException. An empty file sends only the terminator.
     */
    public void sendFile(String filename) throws SQLException {
		int bufferSize = 1024 * 1024 * 8;
		
		ByteBuffer byteBuffer = ByteBuffer.allocate(bufferSize + 4);
		File file = new File(filename);
		IOException readErr = null;
	    try (FileInputStream fis = new FileInputStream(file)) {
	        byte[] buffer = new byte[bufferSize];
	        
	        int bytesRead;
	        while ((bytesRead = fis.read(buffer)) != -1) {
	            byteBuffer.putInt(bytesRead);
	            byteBuffer.put(buffer, 0, bytesRead);
	            byteBuffer.flip();
			    try {
			    	sendBuffer(byteBuffer);
			    } catch (IOException ex) {
			    	throw new RuntimeException(ex);
			    }
			    byteBuffer.clear();
	        }
	    } catch (IOException e) {
	        readErr = e;
	    }
	    
	    byteBuffer.putInt(0);
	    byteBuffer.flip();
	    try {
	    	sendBuffer(byteBuffer);
	    } catch (IOException ex) {
	    	throw new RuntimeException(ex);
	    }
	    byteBuffer.clear();
	    if (readErr != null)
	    	throw Error.createSQLException(readErr.toString());
	}
}
