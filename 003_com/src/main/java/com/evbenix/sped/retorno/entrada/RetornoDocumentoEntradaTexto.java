/*
 * Produces the return content for an incoming document and hands it to
 * IntegrationFactory.sendEntrada with the text extension. retornar picks the content as the
 * database variant does: a decoded product code sends the converted XML through a factory refined
 * by getFactoryByContext, and any other product uses getRetornoTexto. getRetornoTexto writes one
 * field per line, each a decoded prefix followed by a document or emitter value, and substitutes a
 * decoded default for most null values. RetornoDocumentoEntradaDBTexto also calls getRetornoTexto
 * directly to fill its database row.
 */
package com.evbenix.sped.retorno.entrada;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.retorno.RetornoDocumentoEntrada;
import com.evbenix.sped.retorno.RetornoTextoUtil;
import com.evbenix.sped.util.ERPUtil;
import com.evbenix.sped.util.StringUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public class RetornoDocumentoEntradaTexto extends RetornoDocumentoEntrada {

	@Override
	public void retornar() {
		DocumentoEntrada documento = getDocumentoEntrada();
		byte[] xml = documento.getData();
		
		Map<String, Object> param = new HashMap<String, Object>();
		param.put(StringDecoder.decode(""), documento.getEmitente());
		param.put("xml", xml);
		// Unlike the database variant, the provider's municipality code is added here, so the
		// context passed to getFactoryByContext includes it.
		param.put(StringDecoder.decode(""), documento.getCodigoMunicipioPrestador());
		
		String fileRetorno = null;;
		if(documento.getProduto().equalsIgnoreCase(StringDecoder.decode(""))) {
			String tempXML = new String(xml);
			String xmlNFe = StringUtil.convertEntrada(tempXML);
			String conteudoRetorno = null;

			xml = xmlNFe.getBytes();
			
			// Selection has two steps: the base factory comes from the map, then
			// getFactoryByContext is called on it with the same map before export.
			conteudoRetorno = AbstractTypeFactory.getFactory(param).getFactoryByContext(param).getDocumentoFactory().export(xml);
			fileRetorno = conteudoRetorno;
		}else {
			fileRetorno = getRetornoTexto();
		}
		
		Emitente em = documento.getEmitente();
		String produto = documento.getProduto();
		ParametroEmitenteEntrada pee = null;
		
		ParametroEmitenteEntradaDAO parametroDAO = 
				AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();

		// A SQLException in this block is only printed, so retornar returns normally; if it comes
		// from the parameter lookup, sendEntrada is never called.
		try {
			pee = parametroDAO.getParametroByCNPJ(em.getCnpj(), produto);
			IntegrationFactory.getFactory().sendEntrada(fileRetorno, pee, documento.getChave(), IntegrationFactory.EXTENSAO_TEXTO);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public RetornoDocumentoEntradaTexto(DocumentoEntrada documento) {
		super(documento);
	}
	
	/**
	 * Each value is preceded by a prefix from StringDecoder and followed by
	 * RetornoTextoUtil.novaLinha, except the last; the order of the appends below is the order of
	 * the output lines.
	 */
	public String getRetornoTexto() {
		DocumentoEntrada documento = super.getDocumentoEntrada();
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(StringDecoder.decode(""));
		// The access key has no null fallback, and StringBuilder writes a null reference as the
		// text null.
		sb.append(documento.getChave());
		RetornoTextoUtil.novaLinha(sb);

		sb.append(StringDecoder.decode(""));
		// The motive goes through limitarRetorno from RetornoDocumentoEntrada before it is
		// appended.
		sb.append(super.limitarRetorno(documento.getMotivo()));
		RetornoTextoUtil.novaLinha(sb);
		
		sb.append(StringDecoder.decode(""));
		// Like the key, the SEFAZ status is appended without a null check.
		sb.append(documento.getStatusSefaz());
		RetornoTextoUtil.novaLinha(sb);
		
		sb.append(StringDecoder.decode(""));
		sb.append(documento.getNumeroProtocolo() == null? StringDecoder.decode(""):documento.getNumeroProtocolo());
		RetornoTextoUtil.novaLinha(sb);	
		
		sb.append(StringDecoder.decode(""));
		// A missing receipt date is replaced by the current time, so this field is always filled;
		// a missing emission date further down becomes the decoded default instead.
		sb.append(documento.getDataRecebimento() != null?ERPUtil.formatDate(documento.getDataRecebimento()):ERPUtil.formatDate(new Date(System.currentTimeMillis())));
		RetornoTextoUtil.novaLinha(sb);
		
		sb.append(StringDecoder.decode(""));
		sb.append(documento.getProduto() != null?documento.getProduto():StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);	
		
		sb.append(StringDecoder.decode(""));
		sb.append(documento.getNumeroDocumento() != null?documento.getNumeroDocumento():StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);	
		
		sb.append(StringDecoder.decode(""));
		sb.append(documento.getSerie() != null?documento.getSerie():StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);	
		
		sb.append(StringDecoder.decode(""));
		sb.append(documento.getDataEmissao() != null?ERPUtil.formatDate(documento.getDataEmissao()):StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);	
		
		sb.append(StringDecoder.decode(""));
		sb.append(documento.getCnpjEmissor() != null?documento.getCnpjEmissor():StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);	
		
		sb.append(StringDecoder.decode(""));
		sb.append(documento.getNomeEmissor() != null?documento.getNomeEmissor():StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);	
		
		sb.append(StringDecoder.decode(""));
		// Both the emitter and its CNPJ are null-checked before String.valueOf turns the CNPJ into
		// text.
		sb.append(documento.getEmitente() != null 
				&& documento.getEmitente().getCnpj() != null 
				?String.valueOf(documento.getEmitente().getCnpj()):StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);	
		
		sb.append(StringDecoder.decode(""));
		sb.append((documento.getEmitente() != null
				&& documento.getEmitente().getRazaoSocial() != null)
				?documento.getEmitente().getRazaoSocial():StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);	
		
		sb.append(StringDecoder.decode(""));
		sb.append((documento.getEmitente() != null
				&& documento.getEmitente().getFantasia() != null)
				?documento.getEmitente().getFantasia():StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);	
		
		// From here on, each party CNPJ, then the RPS number and series, falls back to a decoded
		// default when null.
		sb.append(StringDecoder.decode(""));
		sb.append((documento.getCnpjRemetente() != null)
				?documento.getCnpjRemetente():StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);	
		
		sb.append(StringDecoder.decode(""));
		sb.append((documento.getCnpjDestinatario() != null)
				?documento.getCnpjDestinatario():StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);	
		
		sb.append(StringDecoder.decode(""));
		sb.append((documento.getCnpjTransportadora() != null)
				?documento.getCnpjTransportadora():StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);	
		
		sb.append(StringDecoder.decode(""));
		sb.append((documento.getCnpjEnvolvido() != null)
				?documento.getCnpjEnvolvido():StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);	
		
		sb.append(StringDecoder.decode(""));
		sb.append((documento.getCnpjExpedidor() != null)
				?documento.getCnpjExpedidor():StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);	
		
		sb.append(StringDecoder.decode(""));
		sb.append((documento.getCnpjRecebedor() != null)
				?documento.getCnpjRecebedor():StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);	
		
		sb.append(StringDecoder.decode(""));
		sb.append((documento.getCnpjOutroTomador() != null)
				?documento.getCnpjOutroTomador():StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);
		
		sb.append(StringDecoder.decode(""));
		sb.append((documento.getCnpjPrestador() != null)
				?documento.getCnpjPrestador():StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);
		
		sb.append(StringDecoder.decode(""));
		sb.append((documento.getCnpjTomador() != null)
				?documento.getCnpjTomador():StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);
		
		sb.append(StringDecoder.decode(""));
		sb.append((documento.getNumeroRps() != null)
				?documento.getNumeroRps():StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);
		
		sb.append(StringDecoder.decode(""));
		sb.append((documento.getSerieRps() != null)
				?documento.getSerieRps():StringDecoder.decode(""));
		RetornoTextoUtil.novaLinha(sb);
		
		sb.append(StringDecoder.decode(""));
		// The municipality code is the last field and gets no novaLinha, so nothing is appended
		// after its value.
		sb.append((documento.getCodigoMunicipioPrestador() != null)
				?documento.getCodigoMunicipioPrestador():StringDecoder.decode(""));
		
		return sb.toString();
	}
}
