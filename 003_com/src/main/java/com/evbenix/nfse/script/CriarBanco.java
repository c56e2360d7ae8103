/*
 * Swing window for preparing a database. The user picks a database type, and onSelectionChanged
 * sets the driver class, URL template, script extension and parameter for it. The URL field is
 * then rebuilt from the host and parameter fields as they are typed. The buttons test a JDBC
 * connection, run a classpath SQL script statement by statement, write the connection settings
 * into an XML file, or launch external commands. main must build the frame, set the script name
 * label and then call onSelectionChanged, because the URL template stays null until a selection
 * has been applied.
 */
package com.evbenix.nfse.script;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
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
import java.util.Properties;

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
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

public class CriarBanco extends JFrame {
	/**
	 * Loaded by openConnection before connecting and written to the settings file by saveSettings;
	 * only onSelectionChanged assigns it.
	 */
	private String driverClassName;
	private JTextField inputField;
	private JTextField urlField;
	private JTextArea logArea;
	private JComboBox scriptSelector;
	private static final long serialVersionUID = 3940564360970782681L;
	/**
	 * Second argument of the URL template; onSelectionChanged sets it, and every key release in
	 * paramField replaces it with the typed text.
	 */
	private String paramValue;
	/**
	 * Format pattern for the JDBC URL; null from construction until onSelectionChanged assigns it,
	 * so updateUrl must not run before that.
	 */
	private String urlTemplate;
	private final String emptyValue = "";
	private JTextField paramField;
	/**
	 * Only written into the settings file; no connection code reads it.
	 */
	private String databaseType;
	private JLabel scriptNameLabel;
	private JTextField userField;
	/**
	 * Appended to the script name to form the classpath resource that runScript loads.
	 */
	private String extension;
	private JTextField passwordField;

	/**
	 * Parses the settings XML and fills the first node matched by each of five XPath queries with
	 * the URL, user, password, driver and database type. It then writes the whole document out. If
	 * a query matches nothing, item(0) is null, and the NullPointerException reaches the catch's
	 * dialog before any file is written.
	 */
	private void saveSettings() {
		try {
			InputStream is = new FileInputStream(StringDecoder.decode(""));
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			// keep external entities out of the parsed settings file
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			DocumentBuilder builder = builderFactory.newDocumentBuilder();

			Document doc = builder.parse(is);
			// The input is closed once parsed; from here on only the in-memory document is used.
			is.close();

			NodeList hosttag = XPathAPI.selectNodeList(doc, StringDecoder.decode(""));
			Node var = hosttag.item(0);

			NodeList usertag = XPathAPI.selectNodeList(doc, StringDecoder.decode(""));
			Node varUser = usertag.item(0);

			NodeList passtag = XPathAPI.selectNodeList(doc, StringDecoder.decode(""));
			Node varPass = passtag.item(0);

			NodeList drivertag = XPathAPI.selectNodeList(doc, StringDecoder.decode(""));
			Node varDriver = drivertag.item(0);

			NodeList databasetag = XPathAPI.selectNodeList(doc, StringDecoder.decode(""));
			Node varDatabase = databasetag.item(0);
			var.setTextContent(urlField.getText());
			varUser.setTextContent(userField.getText());
			varPass.setTextContent(passwordField.getText());
			varDriver.setTextContent(driverClassName);
			varDatabase.setTextContent(databaseType);
			File file = new File(StringDecoder.decode(""));
			// The absolute path goes to the console so it shows which file receives the settings.
			System.out.println(file.getAbsolutePath());
			FileOutputStream fo = new FileOutputStream(file);
			TransformerFactory tff = TransformerFactory.newInstance();

			// A Transformer with no stylesheet copies the tree as it is, so only the five new text
			// contents differ from what was parsed.
			javax.xml.transform.Transformer tf = tff.newTransformer();
			tf.transform(new DOMSource(doc), new StreamResult(fo));
			fo.close();
			// OK_OPTION and YES_OPTION share the value 0, so answering yes runs the database
			// command and then the config command. Answering no or closing the dialog stops after
			// saving.
			if (JOptionPane.showConfirmDialog(this, StringDecoder.decode(""), StringDecoder.decode(""), JOptionPane.YES_NO_OPTION) == JOptionPane.OK_OPTION) {
				runDatabaseCommand();
				runConfigCommand();
			}
		} catch (Exception e1) {
			JOptionPane.showMessageDialog(this, new StringBuilder(StringDecoder.decode("")).append(e1.getMessage()).toString());
			e1.printStackTrace();
		}
	}

	/**
	 * Starts the external process and returns without waiting for it or reading its output. Only a
	 * failure to launch is caught, and it is printed to the console, not the log area.
	 */
	private void runConfigCommand() {
		try {
			Runtime.getRuntime().exec(StringDecoder.decode(""));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Class.forName lets the driver register itself with DriverManager; a driver missing from the
	 * classpath throws ClassNotFoundException before any connection attempt. The caller owns the
	 * returned connection and must close it.
	 */
	private Connection openConnection() throws ClassNotFoundException, SQLException {
		Class.forName(driverClassName);
		appendLog(StringDecoder.decode(""));
		Connection conn = DriverManager.getConnection(urlField.getText(), userField.getText(), passwordField.getText());
		appendLog(StringDecoder.decode(""));
		return conn;
	}

	/**
	 * Loads a resource whose name is a prefix, the script name label, a separator and the
	 * extension. It splits the text into statements and runs each on one Statement over a fresh
	 * connection.
	 */
	private void runScript() {
		try {
			String scriptName = scriptNameLabel.getText();
			InputStream is;
			if ((is = Thread.currentThread().getContextClassLoader().getResourceAsStream(
							new StringBuilder(StringDecoder.decode("")).append(scriptName).append(StringDecoder.decode("")).append(extension).toString())) == null) {
				// Without the resource the run ends here, and the outer catch logs the message.
				throw new IllegalStateException(StringDecoder.decode(""));
			}
			BufferedReader brd = new BufferedReader(new InputStreamReader(is, Charset.forName(StringDecoder.decode(""))));
			StringBuilder sql = new StringBuilder();
			String line = brd.readLine();
			// Lines are joined again with "\n" so line breaks survive for the regex replacements
			// and the split below.
			do {
				sql.append(line).append("\n");
			} while ((line = brd.readLine()) != null);
			String script = sql.toString();
			String[] inst = null;
			// Only for combo index 1, two regex replacements are applied to the whole script
			// before it is split.
			if(scriptSelector.getSelectedIndex()==1){
				script = script.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
				script = script.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
			}
			// String.split treats its argument as a regular expression and drops trailing empty
			// pieces.
			inst = script.split(StringDecoder.decode(""));
			Connection conn = openConnection();
			try {
				Statement st = conn.createStatement();
				String[] arrayOfString;
				int j = (arrayOfString = inst).length;
				for (int i = 0; i < j; i++) {
					String query = arrayOfString[i];
					// A failing statement is only logged, and the loop goes on with the next one,
					// so one bad statement does not stop the rest of the script.
					try {
						appendLog(new StringBuilder(StringDecoder.decode("")).append(query).toString());
						st.execute(query);
					} catch (Exception ex) {
						appendLog(ex.getMessage());
					}
				}
				st.close();
			} finally {
				// The finally closes the connection whether or not the statements ran.
				if (conn != null) {
					conn.close();
				}
			}
		} catch (Exception e1) {
			appendLog(new StringBuilder(StringDecoder.decode("")).append(e1.getMessage()).toString());
			e1.printStackTrace();
		}
	}

	// applies the connection settings of the selected database type
	private void onSelectionChanged() {
		// Indexes 0 to 3 each assign all five settings. Any other index, such as -1 when nothing
		// is selected, keeps the previous values. URL and parameter field are refreshed afterwards
		// in every case.
		switch (scriptSelector.getSelectedIndex()) {
		case 0:
			driverClassName = emptyValue;
			databaseType = emptyValue;
			urlTemplate = emptyValue;
			extension = emptyValue;
			paramValue = emptyValue;
			break;
		case 1:
			driverClassName = emptyValue;
			databaseType = emptyValue;
			urlTemplate = emptyValue;
			extension = emptyValue;
			paramValue = emptyValue;
			break;
		case 2:
			driverClassName = emptyValue;
			databaseType = emptyValue;
			urlTemplate = emptyValue;
			paramValue = emptyValue;
			extension = emptyValue;
			break;
		case 3:
			driverClassName = emptyValue;
			databaseType = emptyValue;
			paramValue = emptyValue;
			extension = emptyValue;
			urlTemplate = emptyValue;
			break;
		default:
			break;
		}

		updateUrl();
		// Overwrites whatever was typed in paramField with the value chosen for this type.
		updateParamField();
	}

	/**
	 * String.valueOf turns a null message, such as that of an exception without one, into the text
	 * "null" instead of failing.
	 */
	private void appendLog(String msg) {
		logArea.append(new StringBuilder(String.valueOf(msg)).append("\r\n").toString());
	}

	public CriarBanco() {
		this.urlTemplate = null;
		getContentPane().setLayout(new BorderLayout(0, 0));
		setTitle(StringDecoder.decode(""));
		setAlwaysOnTop(true);
		setSize(488, 491);
		// 3 is JFrame.EXIT_ON_CLOSE, so closing the window ends the JVM.
		setDefaultCloseOperation(3);
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout(0, 0));
		contentPanel.setSize(200, 200);
		contentPanel.setMinimumSize(new Dimension(200, 200));
		getContentPane().add(contentPanel, StringDecoder.decode(""));
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(0, 0, 671, 28);
		contentPanel.add(scrollPane, StringDecoder.decode(""));
		// First argument 1 is BevelBorder.LOWERED.
		scrollPane.setViewportBorder(new BevelBorder(1, null, null, null, null));
		logArea = new JTextArea();
		scrollPane.setViewportView(logArea);
		JPanel options = new JPanel();
		options.setPreferredSize(new Dimension(200, 250));
		// With a null layout, each child of options is placed only by its own setBounds call.
		options.setLayout(null);
		contentPanel.add(options, StringDecoder.decode(""));
		JLabel runlbl = new JLabel(StringDecoder.decode(""));
		runlbl.setBounds(10, 11, 103, 14);
		options.add(runlbl);
		scriptNameLabel = new JLabel(StringDecoder.decode(""));
		scriptNameLabel.setBounds(116, 11, 195, 14);
		options.add(scriptNameLabel);
		// Style 1 is Font.BOLD.
		scriptNameLabel.setFont(new Font(StringDecoder.decode(""), 1, 11));
		JLabel dblbl = new JLabel(StringDecoder.decode(""));
		dblbl.setBounds(10, 39, 91, 14);
		options.add(dblbl);
		this.scriptSelector = new JComboBox();
		this.scriptSelector.setBounds(116, 36, 195, 20);
		options.add(this.scriptSelector);
		// Every action event on the combo box applies the settings of the selected type again.
		this.scriptSelector.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CriarBanco.this.onSelectionChanged();
			}
		});
		// Four entries, matching switch cases 0 to 3 in onSelectionChanged.
		this.scriptSelector.setModel(new DefaultComboBoxModel(new String[] { emptyValue, StringDecoder.decode(""), StringDecoder.decode(""), "" }));
		JLabel userlbl = new JLabel(StringDecoder.decode(""));
		userlbl.setBounds(10, 67, 46, 14);
		options.add(userlbl);
		this.userField = new JTextField();
		this.userField.setBounds(116, 64, 195, 20);
		options.add(this.userField);
		this.userField.setColumns(10);
		this.userField.setText(emptyValue);
		JLabel passwordlbl = new JLabel(StringDecoder.decode(""));
		passwordlbl.setBounds(10, 93, 46, 14);
		options.add(passwordlbl);
		this.passwordField = new JTextField();
		this.passwordField.setBounds(116, 90, 196, 20);
		options.add(this.passwordField);
		this.passwordField.setColumns(10);
		this.passwordField.setText(emptyValue);
		JLabel hostlbl = new JLabel(StringDecoder.decode(""));
		hostlbl.setBounds(10, 121, 46, 14);
		options.add(hostlbl);
		this.inputField = new JTextField();
		this.inputField.setBounds(116, 118, 195, 20);
		options.add(this.inputField);
		// The URL is rebuilt on every key release so urlField follows the host text; anything
		// typed directly into urlField is lost on the next rebuild.
		this.inputField.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent arg0) {
				CriarBanco.this.updateUrl();
			}
		});
		this.inputField.setColumns(10);
		this.inputField.setText(StringDecoder.decode(""));
		JLabel paramlbl = new JLabel(StringDecoder.decode(""));
		paramlbl.setBounds(10, 152, 91, 14);
		options.add(paramlbl);
		this.paramField = new JTextField();
		this.paramField.setBounds(116, 146, 78, 20);
		options.add(this.paramField);
		this.paramField.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// The typed text is stored before updateUrl runs so the new URL already uses it.
				CriarBanco.this.paramValue = CriarBanco.this.paramField.getText();
				CriarBanco.this.updateUrl();
			}
		});
		this.paramField.setColumns(10);
		JLabel urllbl = new JLabel(StringDecoder.decode(""));
		urllbl.setBounds(10, 177, 91, 14);
		options.add(urllbl);
		this.urlField = new JTextField();
		this.urlField.setBounds(116, 174, 195, 20);
		options.add(this.urlField);
		this.urlField.setColumns(10);
		JButton connbtn = new JButton(StringDecoder.decode(""));
		connbtn.setBounds(332, 35, 114, 23);
		options.add(connbtn);
		JButton runbtn = new JButton(StringDecoder.decode(""));
		runbtn.setBounds(332, 62, 114, 23);
		options.add(runbtn);
		JButton saveAndRunBtn = new JButton(StringDecoder.decode(""));
		// Saves the settings, then offers to run both external commands.
		saveAndRunBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CriarBanco.this.saveSettings();
			}
		});
		saveAndRunBtn.setBounds(331, 90, 114, 23);
		options.add(saveAndRunBtn);
		JButton DBConfigButton = new JButton(StringDecoder.decode(""));
		DBConfigButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CriarBanco.this.runConfigCommand();
			}
		});
		DBConfigButton.setBounds(331, 118, 114, 23);
		options.add(DBConfigButton);
		JButton DBCreateButton = new JButton(StringDecoder.decode(""));
		DBCreateButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				CriarBanco.this.runDatabaseCommand();
			}
		});
		DBCreateButton.setBounds(331, 146, 114, 23);
		options.add(DBCreateButton);
		runbtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CriarBanco.this.runScript();
			}
		});
		// Wired last, like runbtn above; the order of listener registration does not affect the
		// buttons.
		connbtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CriarBanco.this.testConnection();
			}
		});
		// A null argument centres the window on the screen.
		setLocationRelativeTo(null);
	}

	/**
	 * Like runConfigCommand, it launches the process without waiting and sends only launch
	 * failures to the console.
	 */
	private void runDatabaseCommand() {
		try {
			Runtime.getRuntime().exec(StringDecoder.decode(""));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	private void updateUrl() {
		String val = inputField.getText();
		String url = String.format(urlTemplate, new Object[] { val, paramValue, emptyValue });
		urlField.setText(url);
	}

	/**
	 * Called only after a type change, so typing in paramField is not undone until the next
	 * selection.
	 */
	private void updateParamField() {
		paramField.setText(paramValue);
	}

	/**
	 * Opens and at once closes a connection; success shows only as the two log lines written by
	 * openConnection. A missing driver is reported in a dialog and a SQL failure in the log.
	 */
	private void testConnection() {
		try {
			Connection conn = openConnection();
			conn.close();
		} catch (ClassNotFoundException e) {
			JOptionPane.showMessageDialog(this, StringDecoder.decode(""));
		} catch (SQLException e) {
			appendLog(new StringBuilder(StringDecoder.decode("")).append(e.getMessage()).toString());
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(StringDecoder.decode(""));
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		// With no argument, the script name comes from one property of a properties file. A
		// missing file throws out of main before the window appears.
		if (args.length < 1) {
			Properties p = new Properties();
			p.load(new FileInputStream(StringDecoder.decode("")));
			args = new String[] { p.getProperty(StringDecoder.decode("")) };
		}
		CriarBanco frame = new CriarBanco();
		frame.scriptNameLabel.setText(args[0]);
		frame.setVisible(true);
		// Runs after the frame is shown and gives the URL template, parameter and URL field their
		// first values; before this call the template is still null.
		frame.onSelectionChanged();
	}
}
