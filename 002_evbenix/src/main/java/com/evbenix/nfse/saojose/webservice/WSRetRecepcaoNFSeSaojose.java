/*
 * Queries the situation of a submitted batch. It builds a consult request from the emitente's
 * CNPJ, municipal registration and the protocol number, then sends it with a fixed version-3
 * header. While the reply contains code E92 it waits ten seconds and queries again. The final
 * reply is parsed into a DOM document.
 */
package com.evbenix.nfse.saojose.webservice;

import com.evbenix.nfse.util.Util;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WSRetRecepcaoNFSeSaojose extends WSRetRecepcaoNFSe {

	private static Logger logger = Logger.getLogger(WSRetRecepcaoNFSeSaojose.class);

	public WSRetRecepcaoNFSeSaojose(String url, Emitente emitente, String operationName, String serviceName) {
		super(url, emitente, operationName, serviceName);
	}

    @Override
    protected String getHead(ParametroEmitente parametro, String versao) {
        // A constant header is returned, with parametro and versao ignored.
        return "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://nfe.sjp.pr.gov.br/cabecalho_v03.xsd\"><versaoDados>3</versaoDados></ns2:cabecalho>";
    }

	public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException,
			SAXException, IOException {
		logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);
 		// The same header literal as getHead is written inline here.
 		String head = "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://nfe.sjp.pr.gov.br/cabecalho_v03.xsd\"><versaoDados>3</versaoDados></ns2:cabecalho>";

		Document document = null;

 		// Fourteen zero digits left-pad the CNPJ to 14 characters. For example, 1234567000190 has
 		// 13 digits and becomes "01234567000190".
 		DecimalFormat df = new DecimalFormat("00000000000000");

 		// The template's positional placeholders take, in order, the padded CNPJ, the formatted
 		// municipal registration and the protocol number.
 		String body = String.format(
				getBody(),
				df.format(parametro.getEmitente().getCnpj()),
                Util.retornarInscricaoMunicipalFormatada(parametro.getEmitente().getCodigoMunicipio(), parametro.getEmitente().getInscricaoEstadual()),
				numeroRecibo
		);

        try {
            // The body is parsed into a DOM and then turned back into text by
            // FilaScanner.extractDocument before being sent.
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes()));
        } catch (ParserConfigurationException e) {
            logger.error(e.getMessage());
        }
        String call = call(parametro.getEmitente(), head,FilaScanner.extractDocument(document),operationName,Produto.NFSe.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());

        // E92: lote still being processed, query again after a pause
        if(call.contains("<ns2:Codigo>E92</ns2:Codigo>")){
            logger.info("Lote Sao Jose dos Pinhais numero " + number + " sendo reconsultado pelo sistema!");
            try {
                // The pause is 10000 ms. An interruption is only logged, and the query is still
                // repeated.
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                logger.error(e.getMessage());
            }

            // Each retry is a nested call, and its document is returned as the result of this
            // call.
            return sendData(parametro, numeroRecibo, number);
        }
        logger.info("Retorno do webService de retorno de recepção de lote Lote " + number+ " : " + call);
		ByteArrayInputStream bais = new ByteArrayInputStream(call.getBytes());

		// BUILDER is shared, and DocumentBuilder is not thread-safe, so parsing is serialized on
		// it.
		synchronized (BUILDER) {
			document = BUILDER.parse(bais);
		}

		return document;

	}

	/**
	 * Positional placeholders %1$s to %3$s are filled by String.format in sendData, with the CNPJ
	 * inside Prestador and the protocol number after it.
	 */
	public String getBody() {
		StringBuffer b = new StringBuffer();
		b.append("<p:ConsultarSituacaoLoteRpsEnvio");
		b.append(" xmlns:p=\"http://nfe.sjp.pr.gov.br/servico_consultar_situacao_lote_rps_envio_v03.xsd\" xmlns:p1=\"http://nfe.sjp.pr.gov.br/tipos_v03.xsd\">");
		b.append("<p:Prestador>");
		b.append("<p1:Cnpj>%1$s</p1:Cnpj>");
		b.append("<p1:InscricaoMunicipal>%2$s</p1:InscricaoMunicipal>");
		b.append("</p:Prestador>");
		b.append("<p:Protocolo>%3$s</p:Protocolo>");
		b.append("</p:ConsultarSituacaoLoteRpsEnvio>");
		return b.toString();
	}
}
