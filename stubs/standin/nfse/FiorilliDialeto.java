package standin.nfse;

import org.w3c.dom.Element;

/**
 * Stand-in for the Fiorilli (ISSWeb) municipalities' NFS-e service, an outside server: each
 * operation (recepcionarLoteRps, consultarLoteRps, ...: the ABRASF name with a small first letter)
 * comes in the namespace http://ws.issweb.fiorilli.com.br/, the ABRASF request as its first child
 * element, then the prestador's username and password. A request without them is refused; else
 * the reply is the stand-in's ABRASF answer, its elements prefixed ns2 as Fiorilli writes them,
 * as the first child of {@code <op>Response}.
 */
final class FiorilliDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	private static final String NS = "http://ws.issweb.fiorilli.com.br/";

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!NS.equals(operacao.getNamespaceURI())) {
			return null;
		}
		String nome = operacao.getLocalName();
		Element pedido = PrefeituraAbrasf202StandIn.firstChild(operacao, null);
		String abrasf = Character.toUpperCase(nome.charAt(0)) + nome.substring(1);
		String resposta;
		String usuario = PrefeituraAbrasf202StandIn.text(operacao, "username");
		String senha = PrefeituraAbrasf202StandIn.text(operacao, "password");
		// Any non-empty username and password are accepted here, while the real service checks
		// them against the prestador's credentials.
		if (usuario == null || usuario.isEmpty() || senha == null || senha.isEmpty()) {
			prefeitura.ns = pedido.getNamespaceURI();
			resposta = prefeitura.erro(pedido.getLocalName().replace("Envio", "Resposta"), "L999", "Usuário e senha do prestador não informados");
		} else {
			resposta = prefeitura.answer(abrasf, PrefeituraAbrasf202StandIn.parse(
					PrefeituraAbrasf202StandIn.serialize(pedido).getBytes("UTF-8")));
		}
		resposta = resposta.replaceAll("<(/?)(\\w+)", "<$1ns2:$2").replace(" xmlns=\"", " xmlns:ns2=\"");
		return "<ns3:" + nome + "Response xmlns:ns3=\"" + NS + "\">" + resposta + "</ns3:" + nome + "Response>";
	}
}
