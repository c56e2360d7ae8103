package com.evbenix.sped.web.ajax.dwr;

import com.evbenix.parametroentradaemitente.ParametroEmitenteEntrada;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitenteEntrada;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.filter.NoFilter;
import com.evbenix.sped.web.ajax.dwr.parser.EmitenteParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamEmitenteEntradaParser;
import com.evbenix.sped.web.ajax.dwr.parser.ParamEmitenteParser;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.EmitenteController;
import com.evbenix.sped.web.controller.ImageController;
import com.evbenix.sped.web.controller.ParametroEmitenteController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaCTeController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaNFSeController;
import com.evbenix.sped.web.controller.ParametroEmitenteEntradaNFeController;
import com.evbenix.sped.web.controller.ParametroSistemaController;
import com.evbenix.sped.web.controller.ProfilerController;
import com.evbenix.sped.web.controller.config.ConfigController;
import com.evbenix.sped.web.util.FileTransferUtil;
import com.evbenix.sped.ws.config.Config;
import com.evbenix.sped.ws.config.ConfiguracaoType;
import com.evbenix.sped.ws.emitente.Emitente;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitente;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.imageio.ImageIO;
import org.apache.log4j.Logger;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.annotations.Filter;
import org.directwebremoting.annotations.RemoteMethod;
import org.directwebremoting.annotations.RemoteProxy;
import org.directwebremoting.io.FileTransfer;

/**
 * Fachada para utilização de objetos remotos via DWR
 */
@RemoteProxy
@Filter(type = DWRRequestFilter.class)
public class RemoteFacade implements Serializable {

	private static Logger LOGGER;
	/**
	 * Controllers are created once per facade instance, and every call made through that instance
	 * shares them.
	 */
	private final EmitenteController emitenteController = new EmitenteController();
	private final ParametroSistemaController parametroSistemaController = new ParametroSistemaController();
	private final ParametroEmitenteController parametroEmitenteController = new ParametroEmitenteController();
	private final ParametroEmitenteEntradaNFeController parametroEmitenteEntradaNFeController = new ParametroEmitenteEntradaNFeController();
	private final ParametroEmitenteEntradaNFSeController parametroEmitenteEntradaNFSeController = new ParametroEmitenteEntradaNFSeController();
	private final ParametroEmitenteEntradaCTeController parametroEmitenteEntradaCTeController = new ParametroEmitenteEntradaCTeController();
	private final ImageController imageController = new ImageController();
	private final ProfilerController profilerController = new ProfilerController();
	private final ConfigController configController = new ConfigController();
	
	/**
	 * These parsers convert between DWR beans and service beans. The entry-parameter parser is
	 * instead created anew on each call.
	 */
	private final RemoteParserable<RemoteEmitente, Emitente> emitenteParser = new EmitenteParser();
	private final RemoteParserable<RemoteParamEmitente, ParametroEmitente> parametroEmitenteParser = new ParamEmitenteParser();
	
	@RemoteMethod
	public void cadastrarParametroEmitenteEntradaNFe(RemoteParamEmitenteEntrada parametro) throws RemoteException {
		try {
			// The profile is read from the session on every call. If the attribute is absent, null
			// is passed on to the controller.
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			ParametroEmitenteEntrada bean = new ParamEmitenteEntradaParser().dwrToBean(parametro);
			// The product code must match the controller it is sent to: "NFe" here, "NFSe" and
			// "CTe" in the sibling methods. The same codes are used when the parameter is read
			// back.
			bean.setProduto("NFe");
			
			parametroEmitenteEntradaNFeController.cadastrarParametro(perfil, bean);
		} catch (Exception e) {
			// The full stack trace stays in the server log. The client receives only the exception
			// message, which may be null.
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * The ativar and desativar methods differ only in the controller passed in. The product is
	 * carried by that controller.
	 */
	@RemoteMethod
	public void ativarParametroEmitenteEntradaNFe(Integer codigoEmitente) throws RemoteException {
		this.ativarParametro(parametroEmitenteEntradaNFeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void ativarParametroEmitenteEntradaCTe(Integer codigoEmitente) throws RemoteException {
		this.ativarParametro(parametroEmitenteEntradaCTeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void ativarParametroEmitenteEntradaNFSe(Integer codigoEmitente) throws RemoteException {
		this.ativarParametro(parametroEmitenteEntradaNFSeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void desativarParametroEmitenteEntradaNFe(Integer codigoEmitente) throws RemoteException {
		this.desativarParametro(parametroEmitenteEntradaNFeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void desativarParametroEmitenteEntradaCTe(Integer codigoEmitente) throws RemoteException {
		this.desativarParametro(parametroEmitenteEntradaCTeController, codigoEmitente);
	}
	
	@RemoteMethod
	public void desativarParametroEmitenteEntradaNFSe(Integer codigoEmitente) throws RemoteException {
		this.desativarParametro(parametroEmitenteEntradaNFSeController, codigoEmitente);
	}
	
	/**
	 * Resolves the integer emitente code to its CNPJ, because the entry-parameter controllers are
	 * keyed by CNPJ.
	 */
	private void desativarParametro(ParametroEmitenteEntradaController parametroController, Integer codigoEmitente) throws RemoteException {
		try {
			Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
			// An unknown codigoEmitente makes this a silent no-op: no exception and no change
			// reach the client.
			if (emitente != null) {
				com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
				parametroController.desativarParametro(perfil, emitente.getCnpj());
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Resolves the integer emitente code to its CNPJ, because the entry-parameter controllers are
	 * keyed by CNPJ.
	 */
	private void ativarParametro(ParametroEmitenteEntradaController parametroController, Integer codigoEmitente) throws RemoteException {
		try {
			Emitente emitente = emitenteController.retornarEmitente(codigoEmitente);
			// An unknown codigoEmitente makes this a silent no-op: no exception and no change
			// reach the client.
			if (emitente != null) {
				com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
				parametroController.ativarParametro(perfil, emitente.getCnpj());
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void cadastrarParametroEmitenteEntradaNFSe(RemoteParamEmitenteEntrada parametro) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			ParametroEmitenteEntrada bean = new ParamEmitenteEntradaParser().dwrToBean(parametro);
			bean.setProduto("NFSe");
			parametroEmitenteEntradaNFSeController.cadastrarParametro(perfil, bean);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void cadastrarParametroEmitenteEntradaCTe(RemoteParamEmitenteEntrada parametro) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			ParametroEmitenteEntrada bean = new ParamEmitenteEntradaParser().dwrToBean(parametro);
			bean.setProduto("CTe");
			parametroEmitenteEntradaCTeController.cadastrarParametro(perfil, bean);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public RemoteParamEmitente retornarParametroEmitente(Integer codigoEmitente) throws RemoteException {
		try {
			RemoteParamEmitente param = null;
			// The parameter is keyed by the integer emitente code directly, unlike the entry
			// parameters, which are keyed by CNPJ.
			param = parametroEmitenteParser.beanToDWR(parametroEmitenteController.retornarParametroDoEmitente(codigoEmitente));
			
			// The config lookup runs only when a parameter exists. Otherwise null is returned to
			// the caller as is.
			if (param != null) {
				Config config = new Config();
				// The stored value under this code decides whether returns are ignored by status
				// for this emitente.
				config.setCode("IGNORAR_RETORNO_POR_STATUS");
				config.setCodigo(codigoEmitente);
				config.setTypeConfig(ConfiguracaoType.EMITENTE);
				
				Config configServer = this.configController.getConfig(config);
				
				// If no config is stored for this emitente, the flag defaults to false.
				if (configServer == null) {
					param.setIgnorarRetornosPorStatus(false);
				} else {
					// Boolean.parseBoolean gives true only for "true" in any letter case. Any
					// other stored value, including null, gives false.
					param.setIgnorarRetornosPorStatus(Boolean.parseBoolean(configServer.getValue()));
				}
			}
			
			return param;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public RemoteParamEmitenteEntrada retornarParametroEmitenteEntradaNFe(Integer codigoEmitente) throws RemoteException {
		try {
			RemoteParamEmitenteEntrada param = null;
			Emitente e = emitenteController.retornarEmitente(codigoEmitente);
			if (e != null) {
				// Entry parameters are looked up by CNPJ and product code, so the code is first
				// resolved to an emitente. An unknown code returns null.
				param = new ParamEmitenteEntradaParser().beanToDWR(parametroEmitenteEntradaNFeController.retornarParametroDoEmitente(e.getCnpj(), "NFe"));
			}
			return param;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public RemoteParamEmitenteEntrada retornarParametroEmitenteEntradaNFSe(Integer codigoEmitente) throws RemoteException {
		try {
			RemoteParamEmitenteEntrada param = null;
			Emitente e = emitenteController.retornarEmitente(codigoEmitente);
			if (e != null) {
				// Same lookup as the NFe method, with product "NFSe" and its own controller.
				param = new ParamEmitenteEntradaParser().beanToDWR(parametroEmitenteEntradaNFSeController.retornarParametroDoEmitente(e.getCnpj(), "NFSe"));
			}
			return param;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public RemoteParamEmitenteEntrada retornarParametroEmitenteEntradaCTe(Integer codigoEmitente) throws RemoteException {
		try {
			RemoteParamEmitenteEntrada param = null;
			Emitente e = emitenteController.retornarEmitente(codigoEmitente);
			if (e != null) {
				// Same lookup as the NFe method, with product "CTe" and its own controller.
				param = new ParamEmitenteEntradaParser().beanToDWR(parametroEmitenteEntradaCTeController.retornarParametroDoEmitente(e.getCnpj(), "CTe"));
			}
			return param;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/* Métodos de Emitente */
	@RemoteMethod
	public void ativarEmitente(Integer codigo) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			this.emitenteController.ativarEmitente(perfil, codigo);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void inativarEmitente(Integer codigo) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			this.emitenteController.desativarEmitente(perfil, codigo);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void excluirEmitente(Integer codigo) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// The deletion goes through the session profile, the same as activation and
			// deactivation.
			emitenteController.excluirEmitente(perfil, codigo);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void definirCertificadoA1(Integer codigoEmitente, String senha, FileTransfer certificado) throws RemoteException {
		try {
			// The upload is converted to bytes before the session is read. A failed conversion is
			// reported like any controller error.
			byte[] ksBytes = FileTransferUtil.fileTransferToByteArray(certificado);		
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			emitenteController.definirCertificadoA1(perfil, codigoEmitente, senha, ksBytes);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void definirCertificadoA3(Integer codigoEmitente, String pin, String providerConfig, String providerConfigAdicional, String alias, String modeloDispositivo) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			emitenteController.definirCertificadoA3(perfil, codigoEmitente, pin, providerConfig, providerConfigAdicional, alias, modeloDispositivo);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void definirCertificadoMSCAPI(Integer codigoEmitente, String senha, String alias) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			emitenteController.definirCertificadoMSCAPI(perfil, codigoEmitente, senha, alias);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void definirCertificadoHSM(Integer codigoEmitente, String servidor, String porta, String usuario, String senha, String chavePublica, String chavePrivada) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			emitenteController.definirCertificadoHSM(perfil, codigoEmitente, servidor, porta, usuario, senha, chavePublica, chavePrivada);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	public void refreshCertificadoHSM(Integer codigoEmitente) throws RemoteException {
		// Only ControllerException is logged and converted here, so any other exception leaves the
		// method unwrapped. Unlike the other certificate methods, this call does not read the
		// session profile.
		try
		{
			this.emitenteController.refreshCertificadoHSM(codigoEmitente);
		}
		catch(ControllerException ce)
		{
			LOGGER.error(ce.getMessage(), ce);
			throw new RemoteException(ce.getMessage());
		}
	}
	
	@RemoteMethod
	public void replicarConfiguracoesCertificado(Integer codigoEmitente, Integer[] emitentesDestino) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			// Arrays.asList wraps the array as a fixed-size list. A null array throws here and is
			// reported as a RemoteException.
			emitenteController.replicarDadosCertificado(perfil, codigoEmitente, Arrays.asList(emitentesDestino));
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	@RemoteMethod
	public List<RemoteEmitente> getEmitentesCnpjBase(Integer codigoEmitente) throws RemoteException {
		try {
			com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil)WebContextFactory.get().getSession().getAttribute("perfil-usuario");
			List<Emitente> emitentes = emitenteController.retornarEmitentesCnpjBase(perfil, codigoEmitente);
			// The controller's order is kept. An empty result gives an empty list, not null.
			List<RemoteEmitente> remoteList = new LinkedList<RemoteEmitente>();
			for (Emitente emitente : emitentes) {
				remoteList.add(emitenteParser.beanToDWR(emitente));
			}
			return remoteList;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/* Métodos de imagem */
	@RemoteMethod
	@NoFilter
	public BufferedImage carregarLogotipoCliente() throws RemoteException {
		// Because of @NoFilter, this call skips the class-level DWRRequestFilter. The same holds
		// for the padding, profile and JVM version methods.
		BufferedImage image = null;
		try {
			image = ImageIO.read(imageController.getClientImage());
			
			// Each side is capped on its own, so the aspect ratio is not kept. A 300x50 logo
			// becomes 168x50, and a 100x80 logo becomes 100x55. An image within both limits is
			// returned exactly as read.
			final int maxHeight = 55;
			final int maxWhidth = 168;
			boolean resize = false;
			
			// Starts from the source size; a side is replaced only when it exceeds its limit.
			int newHeight = image.getHeight();
			int newWidth = image.getWidth();
			
			if (newHeight > maxHeight) {
				newHeight = maxHeight;
				resize = true;
			}
			
			if (newWidth > maxWhidth) {
				newWidth = maxWhidth;
				resize = true;
			}
			
			if (resize) {
				// The copy has no alpha channel, so transparency in the source logo is not carried
				// into the resized image.
				BufferedImage newImage = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
				Graphics2D graph = newImage.createGraphics();
				graph.drawImage(image, 0, 0, newWidth, newHeight, null);
				image = newImage;
			}
			
			return image;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	@NoFilter
	public BufferedImage carregarLogotipoSistema() throws RemoteException {
		BufferedImage image = null;
		try {
			image = ImageIO.read(imageController.getSystemImage());
			
			// This uses the same per-side capping as the client logo, with limits of 217 wide by
			// 60 high. For example, 400x60 becomes 217x60.
			final int maxHeight = 60;
			final int maxWhidth = 217;
			boolean resize = false;
			
			// Starts from the source size; a side is replaced only when it exceeds its limit.
			int newHeight = image.getHeight();
			int newWidth = image.getWidth();
			
			if (newHeight > maxHeight) {
				newHeight = maxHeight;
				resize = true;
			}
			
			if (newWidth > maxWhidth) {
				newWidth = maxWhidth;
				resize = true;
			}
			
			if (resize) {
				BufferedImage newImage = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
				Graphics2D graph = newImage.createGraphics();
				graph.drawImage(image, 0, 0, newWidth, newHeight, null);
				image = newImage;
			}
			
			return image;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	@NoFilter
	public Integer retornarPaddingTopoLogotipoSistema() throws RemoteException {
		try {
			return imageController.getSystemImagePaddingTop();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	@NoFilter
	public Integer retornarPaddingEsquerdaLogotipoSistema() throws RemoteException {
		try {
			return imageController.getSystemImagePaddingLeft();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	@NoFilter
	public Integer retornarPaddingTopoLogotipoCliente() throws RemoteException {
		try {
			return imageController.getClientImagePaddingTop();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	@NoFilter
	public Integer retornarPaddingEsquerdaLogotipoCliente() throws RemoteException {
		try {
			return imageController.getClientImagePaddingLeft();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/* Métodos de profile */
	@RemoteMethod
	@NoFilter
	public Boolean podeCancelar() throws RemoteException {
		try {
			return profilerController.podeCancelar();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	@RemoteMethod
	@NoFilter
	public Boolean podeInutilizar() throws RemoteException {
		try {
			return profilerController.podeInutilizar();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}

	/* Métodos de parâmetros de sistema */
	@RemoteMethod
	@NoFilter
	public String retornarVersoesJVM() throws RemoteException {
		try {
			String versaoWeb = System.getProperty("java.version");
			String versaoKernel = this.parametroSistemaController.retornarVersaoJVM();
			String versoes = new String("Vers\u00e3o JVM: ");
			
			// Blank values count as absent. When both versions are present, both are shown as "Web
			// ... - Kernel ...". If only the web version is present, it is shown alone. Otherwise
			// the kernel value is appended as returned.
			if ((versaoWeb != null && !versaoWeb.trim().isEmpty()) && (versaoKernel != null && !versaoKernel.trim().isEmpty())) {
				versoes += "Web " + versaoWeb + " - Kernel " + versaoKernel;
			} else if (versaoWeb != null && !versaoWeb.trim().isEmpty()) {
				versoes += "Web " + versaoWeb;
			} else {
				versoes += "Kernel " + versaoKernel;
			}
			
			return versoes;
		} catch (ControllerException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RemoteException(e.getMessage());
		}
	}
	
}
