/*
 * Drives cancellation of a Cianorte Sigiss NFSe from a parsed text record. init looks up the
 * issuer by the cnpj element, writes its stored user and decoded password into the ccm and senha
 * elements of both documents, and then defers to the parent. The key and note number are read from
 * the extended document, and the stored document is fetched by that key for the issuer.
 * geraDocumentoCancelamento renders a pipe-separated text made of a municipality line followed by
 * a cancellation line.
 */
package com.evbenix.nfse.sigiss.cianorte.input.text.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sigiss.cianorte.enums.LayoutCancelamento;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;
import org.apache.xml.security.Init;
import org.apache.xml.security.utils.XMLUtils;
import org.w3c.dom.Document;

public class NFSeSigissCianorteCancelamentoTypeFactory extends CancelamentoNFSeTypeFactory {
	private static final Logger LOGGER = Logger.getLogger(NFSeSigissCianorteCancelamentoTypeFactory.class);
	private static final String CHAVE = "chave";
	/**
	 * Ends with CRLF so the cancellation line starts on a new line; the cancellation line itself
	 * has no line ending.
	 */
	private static final String LINHA_IDENTIFICACAO = "CODIGOMUNICIPIO|%s" + "\r\n";
	/**
	 * Takes six positional arguments, in the order cnpj, key, NFSe number, protocol, reason and
	 * reason code.
	 */
	private static final String LINHA_CANCELAMENTO = "CANCELAMENTO|%1$s|%2$s|%3$s|%4$s|%5$s|%6$s";

	/**
	 * Record-type lookup table shared by all instances. Only CANCELAMENTO is registered, so
	 * getTypeFor returns null for any other type name.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_SIGISS = new HashMap<>();

	static {
		MAP_CANCELAMENTO_SIGISS.put("CANCELAMENTO", new NFSeSigissCianorteCancelamento());
	}

	@Override
	public Type getTypeFor(final String type) {
		return MAP_CANCELAMENTO_SIGISS.get(type);
	}

	@Override
	public Document[] init(final Document documento, final Document documentoExtendido) {
		// The issuer comes from the main document only. When none is found, both documents keep
		// whatever ccm and senha held after parsing, and the parent init still runs.
		final Emitente emitente = getEmitente(documento, null);

		if (emitente != null) {
			atualizaCamposUsuarioSenha(documento, emitente);
			atualizaCamposUsuarioSenha(documentoExtendido, emitente);
		}

		return super.init(documento, documentoExtendido);
	}

	@Override
	public Emitente getEmitente(final Document documento, final Document documentoExtendido) {
		// The cnpj is read as text and is looked up only if NumberUtils.isParsable accepts it. A
		// blank or non-numeric value yields null without touching the database, and a database
		// error is logged and also yields null.
		final String cnpj = TypeUtils.getElementValue(documento.getDocumentElement(), LayoutCancelamento.CNPJ.getDescricao());

		Emitente emitente = null;
		if (NumberUtils.isParsable(cnpj)) {
			try {
				final NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
				final EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
				emitente = emitenteDAO.getEmitenteByCNPJ(Long.valueOf(cnpj));
			} catch (SQLException e) {
				LOGGER.error("Erro no acesso a base de dados", e);
			}
		}

		return emitente;
	}

	@Override
	public String getChave(final Document documento, final Document documentoExtendido) {
		// The key lives only in the extended document, where NFSeSigissCianorteCancelamento added
		// it.
		return TypeUtils.getElementValue(documentoExtendido.getDocumentElement(), CHAVE);
	}

	@Override
	public Long getNNFIni(final Document documento, final Document documentoExtendido) {
		// A blank or missing nota becomes null through defaultIfBlank, so createLong returns null
		// instead of failing. For example, "  " gives null and "123" gives 123.
		String nota = TypeUtils.getElementValue(documentoExtendido.getDocumentElement(), LayoutCancelamento.NOTA.getDescricao());

		return NumberUtils.createLong(StringUtils.defaultIfBlank(nota, null));
	}

	@Override
	public String getSerie(final Document documento, final Document documentoExtendido) {
		// Every cancellation handled by this factory reports the fixed series NFSe.
		return "NFSe";
	}

	@Override
	public IDocumento getDocumento(final Document documento, final Document documentoExtendido) {
		IDocumento iDocumento = null;

		// With no extended document there is no key, so the result stays null. The issuer is
		// looked up again from the main document to scope the search, and a database error is
		// logged and leaves the result null.
		if (documentoExtendido != null) {
			final String chave = TypeUtils.getElementValue(documentoExtendido.getDocumentElement(), CHAVE);

			try {
				iDocumento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, getEmitente(documento, null));
			} catch (SQLException e) {
				LOGGER.error(e.getMessage(), e);
			}
		}

		return iDocumento;
	}

	@Override
	public String geraDocumentoCancelamento(final IDocumento documento, final Integer codigoFila, final String versao,
			final String chave, final String protocolo, final String motivo, final String codigoMotivo, final Integer codigoEmitente) {
		// Expects documento to be an NFSe, because the cast below fails otherwise. For example,
		// municipality 1, cnpj 2, key K, number 3, protocol P, reason M and code 9 give
		// "CODIGOMUNICIPIO|1\r\nCANCELAMENTO|2|K|3|P|M|9". A null argument is written as the text
		// null.
		final Emitente emitente = documento.getEmitente();
		final String codigoMunicipio = String.valueOf(emitente.getCodigoMunicipio());
		final String cnpj = String.valueOf(emitente.getCnpj());
		final String numeroNFSe = String.valueOf(((NFSe) documento).getNumeroNFSe());

		final StringBuilder documentoCancelamento = new StringBuilder();

		documentoCancelamento.append(String.format(LINHA_IDENTIFICACAO, codigoMunicipio));
		documentoCancelamento.append(String.format(LINHA_CANCELAMENTO, cnpj, chave, numeroNFSe, protocolo, motivo, codigoMotivo));

		return documentoCancelamento.toString();
	}

	@Override
	public void singn(final Document document, final IEmitenteProvider provider, final OutputStream baos) {
		try {
			// Init.init prepares the Apache XML Security library before XMLUtils.outputDOM
			// serializes the document as it is into baos. The stream is then closed, and any
			// exception is logged, not rethrown.
			Init.init();
			XMLUtils.outputDOM(document, baos);
			baos.close();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * Each value is set only when present: a null parameter object leaves both fields untouched,
	 * and a null user or password leaves that field alone. The password is stored encoded and is
	 * decoded with Cripto before trimming. If decoding fails, the error is logged and senha keeps
	 * its parsed value.
	 */
	protected void atualizaCamposUsuarioSenha(final Document documento, final Emitente emitente) {
		final ParametroEmitente parametro = emitente.getParametro();

		if (parametro != null) {
			String usuario = parametro.getUsuarioUrl();
			String senha = parametro.getSenhaUrl();

			if (usuario != null) {
				TypeUtils.setElementValue(documento.getDocumentElement(), getCampoUsuario(), usuario.trim());
			}
			if (senha != null) {
				try {
					TypeUtils.setElementValue(documento.getDocumentElement(), getCampoSenha(), Cripto.decode(senha).trim());
				} catch (Exception e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * Método que retorna o nome da tag do XML do campo usuário.
	 *
	 * @return String
	 *
	 */
	protected String getCampoUsuario() {
		// Subclasses can override this method and getCampoSenha to send the credentials to other
		// tags. By default the user goes into ccm.
		return LayoutCancelamento.CCM.getDescricao();
	}

	/**
	 * Método que retorna o nome da tag do XML do campo senha.
	 *
	 * @return String
	 *
	 */
	protected String getCampoSenha() {
		return LayoutCancelamento.SENHA.getDescricao();
	}
}
