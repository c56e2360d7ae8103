package standin.nfse;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Element;

/**
 * Stand-in for the SIL Tecnologia municipalities' NFS-e service (an outside server), as its call
 * factory calls it: nfdEntrada takes the user (cpfUsuario), the password's hash (hashSenha), the
 * municipality code and the RPS lot (tbnfd, one nfd per RPS) as the text of nfd; the reply is the
 * text of return. A lot with its user, hash and at least one nfd is received: the text is the
 * receipt (recibo: codrecibo, the number of RPS and a digest of the lot, and datahora,
 * dd/MM/yyyy HH:mm:ss); otherwise it is the provider's plain error text, "ERRO: ...". Other
 * operations are not this provider's own.
 */
final class SilTecnologiaDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!"nfdEntrada".equals(operacao.getLocalName())) {
			return null;
		}
		String usuario = PrefeituraAbrasf202StandIn.text(operacao, "cpfUsuario");
		String hash = PrefeituraAbrasf202StandIn.text(operacao, "hashSenha");
		String nfd = PrefeituraAbrasf202StandIn.text(operacao, "nfd");
		String retorno;
		if (usuario == null || usuario.isEmpty() || hash == null || hash.isEmpty()) {
			retorno = "ERRO: usuário ou senha não informados";
		} else if (nfd == null || nfd.isEmpty()) {
			retorno = "ERRO: lote de RPS não informado";
		} else {
			Element lote = PrefeituraAbrasf202StandIn.parse(nfd.getBytes(StandardCharsets.UTF_8)).getDocumentElement();
			int rps = lote.getElementsByTagNameNS("*", "nfd").getLength();
			if (!"tbnfd".equals(lote.getLocalName()) || rps == 0) {
				retorno = "ERRO: lote sem RPS (tbnfd/nfd)";
			} else {
				retorno = "<recibo><codrecibo>" + rps + "-" + PrefeituraAbrasf202StandIn.digest(PrefeituraAbrasf202StandIn.serialize(lote)).substring(0, 16)
						+ "</codrecibo><datahora>" + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()) + "</datahora></recibo>";
			}
		}
		return "<ns:nfdEntradaResponse xmlns:ns=\"" + operacao.getNamespaceURI() + "\"><return>" + PrefeituraAbrasf202StandIn.escape(retorno)
				+ "</return></ns:nfdEntradaResponse>";
	}
}
