package standin.nfse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the Giap municipality's NFS-e web service, an outside server: the operation
 * RecepcionarNFSe with the lot Nfse (its EmissaoNota, one an RPS: IdBloco the RPS number,
 * InscricaoMunicipal the prestador's), answered synchronously. Each RPS gets the prestador's next
 * NFS-e number (NumeroNfse) and a verification number computed from it; a lot without RPS or
 * without the prestador's registration is refused with the reason as the text of nfse. The reply
 * is the nfse XML as the text of RecepcionarNFSeResult, as the Giap reception reads it.
 */
class GiapDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!"RecepcionarNFSe".equals(operacao.getLocalName())) {
			return null;
		}
		Element param = PrefeituraAbrasf202StandIn.ultimoFilho(operacao);
		Document pedido = param.getElementsByTagNameNS("*", "*").getLength() > 0
				? PrefeituraAbrasf202StandIn.parse(PrefeituraAbrasf202StandIn.serialize(PrefeituraAbrasf202StandIn.firstChild(param, null)).getBytes("UTF-8"))
				: PrefeituraAbrasf202StandIn.parse(param.getTextContent().trim().getBytes("UTF-8"));
		NodeList notas = pedido.getDocumentElement().getElementsByTagName("EmissaoNota");
		StringBuilder nfse = new StringBuilder("<nfse>");
		String inscricao = notas.getLength() == 0 ? null : ((Element) notas.item(0)).getAttribute("InscricaoMunicipal");
		// This stub refuses a lot only when it has no notes or no registration, while the real
		// service also validates each note's data before issuing.
		if (notas.getLength() == 0) {
			nfse.append("Lote sem notas a emitir");
		} else if (inscricao.isEmpty()) {
			nfse.append("Inscrição municipal do prestador não informada");
		} else {
			for (int i = 0; i < notas.getLength(); i++) {
				String chave = "giap|" + inscricao + "|" + ((Element) notas.item(i)).getAttribute("IdBloco");
				PrefeituraAbrasf202StandIn.Rps nota = prefeitura.rpsPorChave.get(chave);
				if (nota == null) {
					int numero = prefeitura.proximaNfse("giap|" + inscricao);
					nota = new PrefeituraAbrasf202StandIn.Rps();
					nota.nfse = String.valueOf(numero);
					nota.codigoVerificacao = PrefeituraAbrasf202StandIn.digest("giap|" + inscricao + "|" + numero).substring(0, 8).toUpperCase();
					prefeitura.rpsPorChave.put(chave, nota);
				}
				nfse.append("<NotaFiscal><NumeroNfse>").append(nota.nfse).append("</NumeroNfse><NumeroVerificacao>1-")
						.append(nota.codigoVerificacao).append("</NumeroVerificacao></NotaFiscal>");
			}
		}
		nfse.append("</nfse>");
		String resultado = "<RecepcionarNFSeResult>" + PrefeituraAbrasf202StandIn.escape(nfse.toString()) + "</RecepcionarNFSeResult>";
		return "<ws:RecepcionarNFSeResponse xmlns:ws=\"" + operacao.getNamespaceURI() + "\"><outputXML>"
				+ PrefeituraAbrasf202StandIn.escape(resultado) + "</outputXML></ws:RecepcionarNFSeResponse>";
	}
}
