/*
 * Stores a document passed in memory as a name and content, with no directory or timer. The
 * lifecycle methods are empty. process upper-cases the name to find the extension and type
 * factory. It then persists the content as ISO-8859-1 bytes, either as an invalid entry or as an
 * entry whose message id is the name as given. DAO I/O and SQL failures are rethrown unchecked.
 */
package com.evbenix.sped.monitor.fila;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.PersistenceEventoException;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.status.QueueMessageType;

import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;

import org.apache.commons.codec.binary.StringUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

public class StringFilaScanner extends FilaScanner{

	private static final Logger LOG = Logger.getLogger(StringFilaScanner.class);
	
	private String fileName;
	
	private String fileContent;
	
	public StringFilaScanner(final Fila fila) {
		super(fila);
	}


	/**
	 * Nothing to monitor, so starting and stopping do nothing.
	 */
	@Override
	public void start() {
	}

	@Override
	public void stop() {
	}

	@Override
	protected void rejectToSource() {
	}

	@Override
	public void read(Reader reader, TypeFactory typeFactory, String observacao)
			throws PersistenceEventoException {
	}

	@Override
	protected TypeFactory getTypeFactory() {
		try {
			// Any failure becomes null, and process stores the message as unidentified.
			return TypeFactoryProvider.getInstance().getTypeFactory(this.getFileName(), this.getFileContent());
		} catch (final Exception e) {
			LOG.error(e.getMessage(), e);
			return null;
		}
	}
	
	public void process(String fileName, String fileContent) {
		// fileName must not be null. The DAO calls below receive the original-case name, while the
		// extension comes from the upper-cased copy, for example "XML" for "nfe.xml".
		this.setFileName(fileName.toUpperCase());
		this.setFileContent(fileContent);
		
		final String extension	= FilenameUtils.getExtension(this.getFileName());
		final TypeFactory typeFactory = this.getTypeFactory();
		try {
			// Characters outside Latin-1 are replaced by String.getBytes, so the stored bytes can
			// differ from the text.
			final byte[] message = StringUtils.getBytesIso8859_1(fileContent);

			if (typeFactory == null) {
				LOG.error(String.format("Impossivel determinar tipo de documento para %1s", fileName));
				AbstractDAOFactory.getFactory().getEntryDAO().createInvalidEntry(message, this.getFila(), QueueMessageType.MSG_TYPE_NOT_IDENTIFIED, fileName, extension);
			} else {
				final String appMsgId = fileName;
				AbstractDAOFactory.getFactory().getEntryDAO().createEntry(message, this.getFila(), typeFactory.getEntryType(), fileName, extension, appMsgId);
			}
		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
			// Wrapping in an unchecked exception passes persistence failures to the caller instead
			// of hiding them.
			throw new IllegalStateException(e.getMessage(), e);
		} catch (SQLException e) {
			LOG.error(e.getMessage(), e);
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	protected String getFileName() {
		return fileName;
	}


	protected void setFileName(String fileName) {
		this.fileName = fileName;
	}


	protected String getFileContent() {
		return this.fileContent;
	}


	protected void setFileContent(String fileContent) {
		this.fileContent = fileContent;
	}
}
