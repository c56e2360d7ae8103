/*
 * Desktop configurator that lets a user pick one of four database types, build a JDBC URL from
 * host and port, test the connection, run a bundled SQL creation script, and write the chosen
 * connection settings into a persistence.xml file. Choosing a database in the combo box sets
 * shared fields (driver class, Hibernate dialect, URL template, script name, default port) that
 * every later action reads. The host and port fields rebuild the URL on each key release, and
 * connecting uses whatever text the URL field holds at that moment. Saving the configuration can
 * stop and then restart a Windows service through the net command.
 */
package com.evbenix.nfse.script;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Swing frame whose buttons each call one private action method; state lives in the fields below
 * and in the text fields themselves.
 */
public class CriarBanco extends JFrame {

	/**
	 * JDBC driver class loaded by getConnection and written to persistence.xml; set only by
	 * selecionarBanco.
	 */
	private String driver;
	private String dialect;
	/**
	 * Port used in the URL; selecionarBanco resets it to the database default, and the port
	 * field's key listener overwrites it with typed text.
	 */
	private String porta;
	/**
	 * Resource name under criacao/ on the classpath, read by criarEstrutura.
	 */
	private String script;
	/**
	 * Fixed database/instance name that fills the third %s of every URL template.
	 */
	private final String instancia = "nfse";
	/**
	 * Template with three %s slots (host, port, instance); null until selecionarBanco runs, and
	 * String.format throws on a null template, so selecionarBanco must run before atualizaURL.
	 */
	private String baseURL = null;
	private static final long serialVersionUID = 3940564360970782681L;
	private JTextField txtUsuario;
	private JTextField txtSenha;
	private JTextField txtHost;
	private JTextField txtURL;
	private JComboBox cmbBanco;
	private JTextField txtPorta;
	private JTextArea txtLog;

	/**
	 * Builds the window: a log area fills the center and a 250-pixel-high panel above it holds
	 * labels, fields and buttons at absolute positions. User, password and host are prefilled; the
	 * port field stays empty until selecionarBanco runs.
	 */
	public CriarBanco() {
		getContentPane().setLayout(new BorderLayout(0, 0));
		setTitle("Configurador G2KA NFSe");
		setAlwaysOnTop(true);
		setSize(488, 491);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout(0, 0));
		panel.setSize(200, 200);
		panel.setMinimumSize(new Dimension(200, 200));
		getContentPane().add(panel, BorderLayout.CENTER);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(0, 0, 671, 28);
		panel.add(scrollPane, BorderLayout.CENTER);
		scrollPane.setViewportBorder(new BevelBorder(BevelBorder.LOWERED,
				null, null, null, null));
		txtLog = new JTextArea();
		scrollPane.setViewportView(txtLog);
		JPanel panel_1 = new JPanel();

		panel_1.setPreferredSize(new Dimension(200, 250));
		// Null layout, so every child added below needs explicit setBounds to get a visible size.
		panel_1.setLayout(null);
		panel.add(panel_1, BorderLayout.NORTH);
		JLabel lblBancoDeDados = new JLabel("Banco de dados");
		lblBancoDeDados.setBounds(10, 39, 91, 14);
		panel_1.add(lblBancoDeDados);
		cmbBanco = new JComboBox();
		cmbBanco.setBounds(116, 36, 195, 20);
		panel_1.add(cmbBanco);

		// Each selection change refreshes driver settings, the URL and the port field.
		cmbBanco.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selecionarBanco();
			}
		});

		cmbBanco.setModel(new DefaultComboBoxModel(new String[] { "Oracle",
				"Microsoft SQL Server", "Postgre SQL Server", "MySQL" }));
		JLabel lblUsurio = new JLabel("Usuário");
		lblUsurio.setBounds(10, 67, 46, 14);
		panel_1.add(lblUsurio);
		txtUsuario = new JTextField();
		txtUsuario.setBounds(116, 64, 195, 20);
		panel_1.add(txtUsuario);
		txtUsuario.setColumns(10);
		txtUsuario.setText("nfse");
		JLabel lblSenha = new JLabel("Senha");
		lblSenha.setBounds(10, 93, 46, 14);
		panel_1.add(lblSenha);
		txtSenha = new JTextField();
		txtSenha.setBounds(116, 90, 196, 20);
		panel_1.add(txtSenha);
		txtSenha.setColumns(10);
		txtSenha.setText("nfse");
		JLabel lblHost = new JLabel("Host");
		lblHost.setBounds(10, 121, 46, 14);
		panel_1.add(lblHost);
		txtHost = new JTextField();
		txtHost.setBounds(116, 118, 195, 20);
		panel_1.add(txtHost);
		// Rebuilds the URL after each keystroke so the URL field follows the typed host.
		txtHost.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				atualizaURL();
			}
		});
		txtHost.setColumns(10);
		txtHost.setText("localhost");
		JLabel lblPorta = new JLabel("Porta");
		lblPorta.setBounds(10, 152, 91, 14);
		panel_1.add(lblPorta);
		txtPorta = new JTextField();
		txtPorta.setBounds(116, 146, 78, 20);
		panel_1.add(txtPorta);

		// Copies the typed port into the shared field first, because atualizaURL reads porta and
		// not this text field.
		txtPorta.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				porta = txtPorta.getText();
				atualizaURL();
			}
		});
		txtPorta.setColumns(10);
		JLabel lblUrlDeConexo = new JLabel("URL de Conexão");
		lblUrlDeConexo.setBounds(10, 177, 91, 14);
		panel_1.add(lblUrlDeConexo);
		txtURL = new JTextField();
		txtURL.setBounds(116, 174, 195, 20);
		panel_1.add(txtURL);
		txtURL.setColumns(10);

		JButton btnTestarConexo = new JButton("Testar conexão");
		btnTestarConexo.setBounds(332, 35, 114, 23);
		panel_1.add(btnTestarConexo);

		JButton btnCriarEstrutura = new JButton("Criar Estrutura");
		btnCriarEstrutura.setBounds(332, 62, 114, 23);
		panel_1.add(btnCriarEstrutura);

		JButton btnGravarConfig = new JButton("Gravar config.");
		btnGravarConfig.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gravarConfiguracao();
			}
		});
		btnGravarConfig.setBounds(331, 90, 114, 23);
		panel_1.add(btnGravarConfig);

		JButton btnIniciarServio = new JButton("Iniciar Serviço");
		btnIniciarServio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				iniciarServico();
			}
		});
		btnIniciarServio.setBounds(331, 118, 114, 23);
		panel_1.add(btnIniciarServio);

		JButton btnPararServio = new JButton("Parar Serviço");
		btnPararServio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pararServico();
			}
		});
		btnPararServio.setBounds(331, 146, 114, 23);
		panel_1.add(btnPararServio);

		btnCriarEstrutura.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				criarEstrutura();
			}
		});

		btnTestarConexo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				testarConexao();
			}
		});
		this.setLocationRelativeTo(null);
	}

	/**
	 * Calls selecionarBanco explicitly after showing the frame so the fields match the initially
	 * selected first entry before any user action.
	 */
	public static void main(String[] args) throws Exception {
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

		CriarBanco criarBanco = new CriarBanco();
		criarBanco.setVisible(true);
		criarBanco.selecionarBanco();
	}

	/**
	 * The case numbers must match the model's item order (0 Oracle, 1 SQL Server, 2 PostgreSQL, 3
	 * MySQL). Index -1 (no selection) falls to default and keeps the previous values.
	 */
	private void selecionarBanco() {
		switch (cmbBanco.getSelectedIndex()) {
		case 0:
			this.driver = "oracle.jdbc.driver.OracleDriver";
			this.dialect = "org.hibernate.dialect.Oracle10gDialect";
			this.baseURL = "jdbc:oracle:thin:@%s:%s:%s";
			this.script = "criacao_Oracle.sql";
			this.porta = "1521";
			break;
		case 1:
			this.driver = "net.sourceforge.jtds.jdbc.Driver";
			this.dialect = "org.hibernate.dialect.SQLServerDialect";
			this.baseURL = "jdbc:jtds:sqlserver://%s:%s/%s";
			this.script = "criacao_SQLServer.sql";
			this.porta = "1433";
			break;
		case 2:
			this.driver = "org.postgresql.Driver";
			this.dialect = "org.hibernate.dialect.PostgreSQLDialect";
			this.baseURL = "jdbc:postgresql://%s:%s/%s";
			this.porta = "5432";
			this.script = "criacao_PostgreSQL.sql";
			break;
		case 3:
			this.driver = "com.mysql.jdbc.Driver";
			this.dialect = "org.hibernate.dialect.MySQLDialect";
			this.porta = "3306";
			this.script = "criacao_MySQL.sql";
			this.baseURL = "jdbc:mysql://%s:%s/%s";
			break;
		default:
			break;
		}

		// Rebuilds the URL with the default port and writes that port into the port field,
		// discarding any port typed earlier.
		this.atualizaURL();
		this.atualizarCampos();
	}

	private void atualizarCampos() {
		txtPorta.setText(porta);
	}

	private void atualizaURL() {
		String host = txtHost.getText();
		String url = String.format(baseURL, host, porta, instancia);
		txtURL.setText(url);
	}

	/**
	 * Opens and immediately closes a connection; success shows only as the log lines getConnection
	 * writes, a missing driver as a dialog, SQL errors in the log.
	 */
	private void testarConexao() {
		try {
			Connection connection = getConnection();
			connection.close();
		} catch (ClassNotFoundException e) {
			JOptionPane.showMessageDialog(this,
					"Não é possível carregar o driver do banco de dados");
		} catch (SQLException e) {
			log("Erro ao testar conexão: " + e.getMessage());
		}
	}

	/**
	 * Reads the URL field's current text rather than formatting a new URL, so manual edits there
	 * are used until the next host or port keystroke rebuilds it. The caller must close the
	 * returned connection.
	 */
	private Connection getConnection() throws ClassNotFoundException,
			SQLException {
		// Throws ClassNotFoundException when the driver jar is not on the classpath.
		Class.forName(driver);
		log("Driver carregado com sucesso");
		String url = txtURL.getText();
		String user = txtUsuario.getText();
		String password = txtSenha.getText();
		Connection connection = DriverManager
				.getConnection(url, user, password);
		log("Conexão estabelecida com sucesso");
		return connection;
	}

	private void log(String message) {
		txtLog.append(message + "\r\n");
	}

	/**
	 * Reads the whole script for the selected database, splits it on semicolons and runs each
	 * piece through one Statement on one connection. A failing piece is logged and the loop
	 * continues, so later statements still run; a missing resource or failed connection ends in
	 * the outer catch instead.
	 */
	private void criarEstrutura() {
		try {
			InputStream resourceAsStream = Thread.currentThread()
					.getContextClassLoader()
					.getResourceAsStream("criacao/" + script);
			if (resourceAsStream == null) {
				throw new IllegalStateException(
						"Arquivo de script não encontrado");
			}
			// Decodes as ISO-8859-1; bytes in another encoding would be read as Latin-1
			// characters.
			BufferedReader buffer = new BufferedReader(new InputStreamReader(
					resourceAsStream, Charset.forName("ISO-8859-1")));
			StringBuilder builder = new StringBuilder();
			String line = buffer.readLine();
			// Every line gets a trailing newline, which the SQL Server GO replacement below
			// depends on to find GO at a line start.
			do {
				builder.append(line).append("\n");
			} while ((line = buffer.readLine()) != null);
			String script = builder.toString();
			String[] scripts = null;
			// Trace: "CREATE TABLE t (a int)\nGO\nINSERT" becomes "CREATE TABLE t (a
			// int);\nINSERT"; a blank line before GO, as in "x\n\nGO", first becomes "x\n;" and
			// then "x;".
			if (cmbBanco.getSelectedIndex() == 1) {
				// SQL Server: "GO" batch separators become statement separators
				script = script.replaceAll("[\n][Gg][Oo]", ";");
				script = script.replaceAll("\n;", ";");
			}
			// Splits on every semicolon; the text after the last one, often just a newline,
			// becomes one more piece and is executed too.
			scripts = script.split(";");
			Connection c = getConnection();
			try {
				Statement st = c.createStatement();
				for (String string : scripts) {
					try {
						log("Executando: " + string);
						st.execute(string);
					} catch (Exception e) {
						log(e.getMessage());
					}
				}
				st.close();
			} finally {
				if (c != null) {
					c.close();
				}
			}
		} catch (Exception e) {
			log("Erro: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Loads META-INF/persistence.xml relative to the working directory, replaces the value
	 * attributes of five Hibernate properties with the current URL, user, password, driver and
	 * dialect, and writes the document back over the same file. Driver and dialect come from the
	 * last selecionarBanco call, not from any field.
	 */
	private void gravarConfiguracao() {
		try {
			InputStream is = new FileInputStream("META-INF/persistence.xml");
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); 
			// Disables external general and parameter entities and entity-reference expansion
			// before parsing.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder builder = dbf.newDocumentBuilder(); 
			Document doc = builder.parse(is); 
			is.close();
			// Each query selects the value attribute of one named property; item(0) is null when
			// the property is absent, so the setTextContent below throws and the outer catch shows
			// the message.
			Node url = XPathAPI.selectNodeList(
					doc,
					"*//persistence-unit/properties/property[@name='hibernate.connection.url']/@value")
					.item(0);
			Node user = XPathAPI
					.selectNodeList(
							doc,
							"*//persistence-unit/properties/property[@name='hibernate.connection.username']/@value")
					.item(0);
			Node password = XPathAPI
					.selectNodeList(
							doc,
							"*//persistence-unit/properties/property[@name='hibernate.connection.password']/@value")
					.item(0);
			Node driver = XPathAPI
					.selectNodeList(
							doc,
							"*//persistence-unit/properties/property[@name='hibernate.connection.driver_class']/@value")
					.item(0);
			Node dialect = XPathAPI.selectNodeList(doc,
					"*//persistence-unit/properties/property[@name='hibernate.dialect']/@value").item(0);
			
			// On an attribute node, setTextContent replaces the attribute's value.
			url.setTextContent(txtURL.getText());
			user.setTextContent(txtUsuario.getText());
			password.setTextContent(txtSenha.getText());
			driver.setTextContent(this.driver);
			dialect.setTextContent(this.dialect);
			
			// Same relative path as the read, so the file is rewritten in place; the printed
			// absolute path shows which directory it resolved to.
			File file = new File("META-INF/persistence.xml");
			System.out.println(file.getAbsolutePath());
			FileOutputStream fos = new FileOutputStream(file);
			TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(fos);
            transformer.transform(source, result);
            fos.close();
            
            // Yes stops and then starts the service so it picks up the written settings.
            int resposta = javax.swing.JOptionPane.showConfirmDialog(this, "Configuração gravada com sucesso, deseja iniciar o serviço?", "Confirmação", javax.swing.JOptionPane.YES_NO_OPTION);
            if (resposta == JOptionPane.YES_OPTION){
            	pararServico();
        		iniciarServico();
            }
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this,
					"Erro ao gravar configuração: " + e.getMessage());
			e.printStackTrace();
		} 
	}
	
	/**
	 * Launches net start without waiting; only launch failures are seen, printed to stderr, and
	 * the command's exit status is not checked.
	 */
	private void iniciarServico(){
		
		try {
			Runtime.getRuntime().exec("net start \"G2KA NFSe Server\"");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Blocks until net stop exits, so an iniciarServico call that follows runs only after the stop
	 * command has finished.
	 */
	private void pararServico(){
		
		try {
			Process processo = Runtime.getRuntime().exec("net stop \"G2KA NFSe Server\"");
			processo.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			// Restores the interrupt flag after waitFor was interrupted.
			Thread.currentThread().interrupt();
		}
		
	}
}
