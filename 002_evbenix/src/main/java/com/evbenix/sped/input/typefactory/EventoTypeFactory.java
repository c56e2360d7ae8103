/*
 * Base for event factories; subclasses supply the key, receipt date, sequence, event type, version
 * and environment. gerarDocumentoEnvio builds the event request as pipe-delimited lines separated
 * by CRLF. The lines are an EVENTO header with the version, an A line with state, environment,
 * key, timestamp, event code and sequence, an A2 line with the CNPJ, and finally a B line, or a C
 * line for cancellation. XPath helpers read the description and correction text from a received
 * event. Numbering hooks return null, and no email recipients are produced.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.TipoEvento;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class EventoTypeFactory<T extends IDocumento> extends AbstractDocumentTypeFactory{
	
	private static final Logger LOGGER = Logger.getLogger(EventoTypeFactory.class);
	
	public abstract void setCompletarJustificativa(Boolean fator);
	
	public abstract Logger getLogger();
	
	public abstract EnDocumentType getDocumentType(TipoEvento tipoEvento);

	public abstract String getChaveDocumento(Document documento, Document documentoExtendido);
	
	public abstract Date getDataRecebimento(Document documento, Document documentoExtendido) throws Exception;
	
	public abstract Integer getSequenciaEvento(Document documento, Document documentoExtendido) throws Exception;
	
	public abstract TipoEvento getTipoEvento(Document documento, Document documentoExtendido) throws Exception;

	public abstract Document geraDocumentoDistribuicao(Evento evento);
	
	public abstract String getVersaoEvento(TipoEvento tipoEvento, Emitente emitente, String chave) throws Exception;
	
	public abstract Integer getTipoAmbiente(Emitente emitente, String chave) throws Exception;

	/**
	 * If the version or environment lookup throws, the error is logged and the record is still
	 * built with the values left null.
	 */
	public String gerarDocumentoEnvio(Emitente emitente, String chaveDocumento, String correcao, String nProt, TipoEvento tipoEvento, Integer sequencia) {
			// Pads the CNPJ to fourteen digits, e.g. 1234 becomes 00000000001234.
			NumberFormat formatCnpj = new DecimalFormat("00000000000000");

			
			// Pattern Z prints the offset without a colon, such as -0300; replaceLast below turns
			// it into -03:00.
			DateFormat formatDataEvento = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
			String versaoEvento = null;
			String tipoAmbiente=null;
			try{
				versaoEvento=getVersaoEvento(tipoEvento, emitente, chaveDocumento);
				tipoAmbiente=String.valueOf(getTipoAmbiente(emitente, chaveDocumento));
			}
			catch(Exception e){
				LOGGER.error(e.getMessage(), e);
			}
			
			String uf = String.valueOf(emitente.getUf());
			// For the EDOC product, events other than correction and cancellation use state code
			// 91 unless the issuer's state code is 43.
			if (Produto.getActiveProduct().equals(Produto.EDOC)
					&& tipoEvento != TipoEvento.CARTA_CORRECAO
					&& tipoEvento != TipoEvento.CANCELAMENTO 
					&& emitente.getUf().byteValue() != (byte)43) {
				uf = "91";
			}

			String cnpj = formatCnpj.format(emitente.getCnpj());

			Calendar calendar = Calendar.getInstance();
			// Formats the time in the issuer's offset. E.g. JVM at -3 and issuer at -2 shows
			// the hour one ahead with the issuer's offset, rolling days over as needed.
			if (emitente.getGmt() != null) {
				// GMT hours become milliseconds, e.g. -2 gives -2 × 3600000 = -7200000.
				formatDataEvento.setTimeZone(new SimpleTimeZone(
						emitente.getGmt().intValue() * 60 * 60 * 1000, "GMT"));
			}
			Date date = calendar.getTime();
			String dataEvento = formatDataEvento.format(date);
			dataEvento = StringUtil.replaceLast(dataEvento, "00", ":00");

			// Carriage returns are dropped and line feeds become spaces, so the text cannot break
			// the CRLF-separated record.
			correcao = correcao == null ? "" : correcao.replaceAll("\\\r", "").replaceAll("\\\n", " ");

			// Strips a leading "NFe" or "CTe" so only the bare key goes into the A line.
			if (chaveDocumento.startsWith("NFe") || chaveDocumento.startsWith("CTe"))
				chaveDocumento = chaveDocumento.substring(3);

			StringBuffer builder = new StringBuffer();
			builder.append("EVENTO|" + versaoEvento + "\r\n");
			builder.append("A||" + uf + "|" + tipoAmbiente + "|" + chaveDocumento + "|" + dataEvento + "|" + tipoEvento.getCodigoTipoEvento() + "|" + sequencia + "|1.00\r\n");
	    	builder.append("A2|" + cnpj + "\r\n");
			// Cancellation uses a C line that appends the protocol number; every other event uses
			// a B line. The last line has no trailing CRLF.
			if (tipoEvento != TipoEvento.CANCELAMENTO)
				builder.append("B|1.00|" + tipoEvento.getDescricaoEvento() + "|" + correcao);
			else
				builder.append("C|1.00|" + tipoEvento.getDescricaoEvento() + "|" + correcao + "|" + nProt);

			return builder.toString();
	}
	public String getDescricaoEvento(Document documento, Document documentoExtendido) throws Exception{
		Node descricao = XPathAPI.selectSingleNode(documento, "*//descEvento");
		
		return descricao == null ? null : descricao.getTextContent();
	}
	
	/**
	 * Prefers xCorrecao and falls back to xJust, returning null when neither exists.
	 */
	public String getCorrecaoEvento(Document documento, Document documentoExtendido) throws Exception{
		Node correcao = XPathAPI.selectSingleNode(documento, "*//xCorrecao");
		if (correcao == null) 
			correcao = XPathAPI.selectSingleNode(documento, "*//xJust");
		
		return correcao == null ? null : correcao.getTextContent();
	}
	

	@Override
	public String getURLErro(ParametroEmitente parametro) {
		return parametro.getUrlErroGeracaoEvento();
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {		
		return null;
	}	
	
	@Override
	public Long getNNFIni(Document doc, Document docExtendido){
		return null;
	}
	
	@Override
	public Long getNNFFin(Document doc, Document docExtendido){
		return null;
	}


	/**
	 * Returns a new empty list, so callers may add to it.
	 */
	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		return new ArrayList<DadosEmail>();
	}
		

	/**
	 * The base implementation returns null.
	 */
	public String geraCartaCorrecao(IDocumento documento, String chave, String grupoAlterado, String campoAlterado, String valorAlterado, String nroItemAlterado) {
		return null;
	}
	
	/**
	 * The base implementation returns null.
	 */
	public String geraEventoEPEC(IDocumento documento, String chave, String justificativa) {
		return null;
	}
}
