/*
 * Provides cancellation handling for one NFS-e layout. getTypeFor resolves a line tag to its node
 * builder through a static map that the static block fills once and every instance shares.
 * getDocumento and getChave both find the document through the inherited
 * retornarDocByNfseCancelamento lookup. geraDocumentoCancelamento writes the two-line
 * pipe-delimited text whose CANCELAMENTO record the registered builder later reads.
 */
package com.evbenix.nfse.publica.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;

public class CancelamentoNFSePublicaTypeFactory extends CancelamentoNFSeTypeFactory {

	/**
	 * Static mutable map keyed by line tag; only CANCELAMENTO is registered, so any other tag
	 * makes getTypeFor return null.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_PUBLICA = new HashMap<>();
	private static final String PROTOCOLO = "2";
	/**
	 * Ends in CRLF so that the CANCELAMENTO record starts on its own line.
	 */
	private static final String LINHA_IDENTIFICACAO = "CODIGOMUNICIPIO|%s\r\n";
	/**
	 * Positional fields: formatted CNPJ, document key, NFS-e number, fixed protocol, reason,
	 * reason code; no trailing line break.
	 */
	private static final String LINHA_CANCELAMENTO = "CANCELAMENTO|%1$s|%2$s|%3$s|%4$s|%5$s|%6$s";

	static {
		MAP_CANCELAMENTO_PUBLICA.put("CANCELAMENTO", new CancelamentoPublica());
	}

	@Override
	public Type getTypeFor(final String type) {
		return MAP_CANCELAMENTO_PUBLICA.get(type);
	}

	@Override
	public IDocumento getDocumento(final Document documento, final Document documentoExp) {
		return retornarDocByNfseCancelamento(documento);
	}

	@Override
	public String getChave(final Document documento, final Document documentoExp) {
		final IDocumento doc = retornarDocByNfseCancelamento(documento);
		// An unresolved document yields an empty key rather than null.
		return doc == null ? "" : doc.getChave();
	}

	@Override
	public String geraDocumentoCancelamento(final IDocumento documento, final Integer codigoFila, final String versao,
			final String chave, final String protocolo, final String motivo, final String codigoMotivo,
			final Integer codigoEmitente)
	{
		final Emitente emitente = documento.getEmitente();
		final String codigoMunicipio = String.valueOf(emitente.getCodigoMunicipio());
		final String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue());
		// The cast requires documento to be an NFSe, otherwise a ClassCastException is thrown.
		final String numeroNFSe = String.valueOf(((NFSe) documento).getNumeroNFSe());
		final StringBuilder documentoCancelamento = new StringBuilder();
		documentoCancelamento.append(String.format(LINHA_IDENTIFICACAO, codigoMunicipio));
		// For municipality 1234567 the result is "CODIGOMUNICIPIO|1234567\r\n" followed by
		// "CANCELAMENTO|<cnpj>|<key>|<number>|2|<reason>|<code>".
		documentoCancelamento.append(String.format(LINHA_CANCELAMENTO, cnpj, documento.getChave(), numeroNFSe,
				PROTOCOLO, motivo, codigoMotivo));
		return documentoCancelamento.toString();
	}

}
