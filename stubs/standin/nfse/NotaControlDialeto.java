package standin.nfse;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the NotaControl municipalities' outside NFS-e service (the dialect the ABRASF
 * stand-in learns), namespace http://www.issnetonline.com.br/webservice/nfd. NfdEntrada takes the
 * signed RPS (tbnfd/nfd) as the text of its Nfd parameter and answers a receipt (nfdok: codrecibo,
 * a number computed from the request, and datahora), giving each nfd the prestador's next NFS-e
 * number; NfdSaida takes the receipt (its XML or its number) as the text of recibo and answers the
 * NFS-e (NOTA_FISCAL: NumeroNota, ChaveValidacao, DataEmissao, the RPS number). A request without
 * nfd, numeronfd or the prestador's inscription, or an unknown receipt, is answered "Erro: ...".
 * Replies are the text of the operation's result element, as the provider reads them.
 */
class NotaControlDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	private static final String NS = "http://www.issnetonline.com.br/webservice/nfd";

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!NS.equals(operacao.getNamespaceURI())) {
			return null;
		}
		String resposta;
		if ("NfdEntrada".equals(operacao.getLocalName())) {
			resposta = entrada(prefeitura, PrefeituraAbrasf202StandIn.firstChild(operacao, "Nfd").getTextContent().trim());
		} else if ("NfdSaida".equals(operacao.getLocalName())) {
			resposta = saida(prefeitura, PrefeituraAbrasf202StandIn.firstChild(operacao, "recibo").getTextContent().trim());
		} else {
			return null;
		}
		return "<nfd:" + operacao.getLocalName() + "Response xmlns:nfd=\"" + NS + "\"><nfd:" + operacao.getLocalName() + "Result>"
				+ PrefeituraAbrasf202StandIn.escape(resposta) + "</nfd:" + operacao.getLocalName() + "Result></nfd:" + operacao.getLocalName()
				+ "Response>";
	}

	private static String entrada(PrefeituraAbrasf202StandIn prefeitura, String nfd) throws Exception {
		Element tbnfd = PrefeituraAbrasf202StandIn.parse(nfd.getBytes(StandardCharsets.UTF_8)).getDocumentElement();
		NodeList notas = tbnfd.getElementsByTagNameNS("*", "nfd");
		if (notas.getLength() == 0) {
			return "Erro: nenhuma nfd no lote";
		}
		List<PrefeituraAbrasf202StandIn.Rps> lote = new ArrayList<>();
		for (int i = 0; i < notas.getLength(); i++) {
			Element nota = (Element) notas.item(i);
			String prestador = PrefeituraAbrasf202StandIn.text(nota, "inscricaomunicipalemissor");
			String numero = PrefeituraAbrasf202StandIn.text(nota, "numeronfd");
			if (prestador == null || numero == null) {
				return "Erro: nfd sem numeronfd ou inscricaomunicipalemissor";
			}
			PrefeituraAbrasf202StandIn.Rps rps = new PrefeituraAbrasf202StandIn.Rps();
			rps.cnpj = "notacontrol|" + prestador;
			rps.numero = numero;
			rps.nfse = String.valueOf(prefeitura.proximaNfse(rps.cnpj));
			rps.codigoVerificacao = PrefeituraAbrasf202StandIn.digest(rps.cnpj + "|" + rps.nfse).substring(0, 9).toUpperCase();
			rps.dataEmissao = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			lote.add(rps);
		}
		String recibo = String.valueOf(Long.parseLong(PrefeituraAbrasf202StandIn.digest(nfd).substring(0, 8), 16));
		prefeitura.lotes.put("notacontrol|" + recibo, lote);
		return "<nfdok><codrecibo>" + recibo + "</codrecibo><datahora>" + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date())
				+ "</datahora></nfdok>";
	}

	private static String saida(PrefeituraAbrasf202StandIn prefeitura, String recibo) throws Exception {
		String codigo = recibo.startsWith("<")
				? PrefeituraAbrasf202StandIn.text(PrefeituraAbrasf202StandIn.parse(recibo.getBytes(StandardCharsets.UTF_8)).getDocumentElement(), "codrecibo")
				: recibo;
		List<PrefeituraAbrasf202StandIn.Rps> lote = prefeitura.lotes.get("notacontrol|" + codigo);
		if (lote == null) {
			return "Erro: recibo nao encontrado: " + codigo;
		}
		StringBuilder sb = new StringBuilder("<tbnfd><nfdok><NewDataSet>");
		for (PrefeituraAbrasf202StandIn.Rps rps : lote) {
			sb.append("<NOTA_FISCAL><NumeroNota>").append(rps.nfse).append("</NumeroNota><ChaveValidacao>").append(rps.codigoVerificacao)
					.append("</ChaveValidacao><DataEmissao>").append(rps.dataEmissao).append("</DataEmissao><NumeroRps>").append(rps.numero)
					.append("</NumeroRps></NOTA_FISCAL>");
		}
		return sb.append("</NewDataSet></nfdok></tbnfd>").toString();
	}
}
