package com.evbenix.sped.web.ajax.dwr;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteAnexoEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteDadosResumidosInutilizacao;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitente;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteEmitenteStatus;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLicenca;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLicencaStatus;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmitenteEntrada;
import com.evbenix.sped.web.ajax.dwr.filter.DWRRequestFilter;
import com.evbenix.sped.web.ajax.dwr.parser.DadosResumidosInutilizacaoParser;
import com.evbenix.sped.web.ajax.dwr.parser.LicencaParser;
import com.evbenix.sped.web.ajax.dwr.parser.LicencaStatusParser;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.controller.EmitenteController;
import com.evbenix.sped.web.controller.ImpressaoController;
import com.evbenix.sped.web.controller.InutilizacaoController;
import com.evbenix.sped.web.controller.StatusController;
import com.evbenix.sped.web.controller.licenca.LicencaController;
import com.evbenix.sped.web.controller.licenca.LicencaStatus;
import com.evbenix.sped.ws.emitente.Ambiente;
import com.evbenix.sped.ws.emitente.Emitente;
import com.evbenix.sped.ws.emitente.ParametroLimpezaBase;
import com.evbenix.sped.ws.emitente.Periodo;
import com.evbenix.sped.ws.emitente.SistemaStatus;
import com.evbenix.sped.ws.inutilizacao.DadosResumidosInutilizacao;
import com.evbenix.sped.ws.licenca.Licenca;
import com.evbenix.sped.ws.licenca.Produto;
import com.evbenix.sped.ws.perfil.Perfil;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.annotations.Filter;
import org.directwebremoting.annotations.RemoteMethod;
import org.directwebremoting.annotations.RemoteProxy;

/**
 * Classe responsável por fornecer e receber dados dos serviços utilizados no e_doc.Store para montar os objetos necessários
 * para o AJAX.
 */
@RemoteProxy
@Filter(type = DWRRequestFilter.class)
public class RemoteFacade implements Serializable {

   private static Logger LOGGER;

   private final EmitenteController emitenteController = new EmitenteController();
   private final ImpressaoController impressaoController = new ImpressaoController();
   private final StatusController statusController = new StatusController();
   private final InutilizacaoController inutilizacaoController = new InutilizacaoController();
   private final LicencaController licencaController = new LicencaController();

   /**
    * Parsers convert service beans into the beans DWR serializes to the browser; one instance of
    * each is kept per facade.
    */
   private final RemoteParserable<RemoteDadosResumidosInutilizacao, DadosResumidosInutilizacao> inutilizacaoParser = new DadosResumidosInutilizacaoParser();
   private final RemoteParserable<RemoteLicenca, Licenca> licencaParser = new LicencaParser();
   private final RemoteParserable<RemoteLicencaStatus, LicencaStatus> licensaStatusParser = new LicencaStatusParser();

   /**
    *   Recupera o nome de todas as impressoras disponíveis.
    */
   @RemoteMethod
   public List<String> retornarModelosImpressorasInstaladas() throws RemoteException {

      try {

         return this.impressaoController.getModelosImpressorasDisponiveis();

      } catch (Exception e) {

         // Only the message crosses to the browser as a RemoteException; the full stack trace
         // stays in the server log. The same pattern repeats in the other remote methods.
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());

      }

   }

   /**
    *   Recupera os Status de todos os Emitentes cadastrados. 
    *   <p>
    *   Caso o código do emitente seja informado, atenderá apenas a uma requisição
    *   <p>
    *   Caso contrário, ira atender por Razão Social / Nome Fantasia
    */
   @RemoteMethod
   public List<RemoteEmitenteStatus> retornarEmitentesStatus(Integer codigoEmitente, String razaoSocial, String nomeFantasia, Integer primeiroRegistro, Integer limite) throws RemoteException {

      try {

         List<RemoteEmitenteStatus> remoteEmitenteStatusList = new LinkedList<RemoteEmitenteStatus>();
         List<RemoteEmitente> remoteEmitenteList = null;

         if (codigoEmitente != null) {

            remoteEmitenteList = new ArrayList<RemoteEmitente>();

            RemoteEmitente emitente = this.retornarEmitente(codigoEmitente);

            // An unknown emitente code yields an empty list rather than an error.
            if (emitente == null) {
               return new ArrayList<RemoteEmitenteStatus>(0);
            }

            remoteEmitenteList.add(emitente);

         } else {

            remoteEmitenteList = this.retornarEmitentes(razaoSocial, nomeFantasia, primeiroRegistro, limite);
         }

         for (RemoteEmitente emitente : remoteEmitenteList) {

            RemoteEmitenteStatus status = new RemoteEmitenteStatus();

            status.setEmitente(emitente);
            status.setParametro(this.retornarParametroEmitente(emitente.getCodigo()));

            RemoteAnexoEmitente remoteAnexoEmitente = this.retornarAnexoEmitente(emitente.getCodigo());

            status.setDataVencimentoCertificado(remoteAnexoEmitente.getValidade());

            SistemaStatus sistemaStatus = this.statusController.getStatus(emitente.getCodigo());
            status.setStatus(getCodigoStatus(sistemaStatus));

            List<RemoteLicencaStatus> licencaStatus = this.retornarLicencaStatus(emitente.getCodigo());
            // Only index 0 of the list is used here, which is the general license status, not a
            // per-product one.
            if (licencaStatus != null && licencaStatus.size() > 0) {
               status.setLicencaStatus(licencaStatus.get(0));
            }

            remoteEmitenteStatusList.add(status);
         }

         return remoteEmitenteStatusList;

      } catch (Exception e) {

         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());

      }

   }
   
   /**
   *   Recupera os Status de todos os Emitentes cadastrados,
   *   trata exclusivamente o EDoc Entrada.
   *   <p>
   *   Caso o código do emitente seja informado, atenderá apenas a uma requisição
   *   <p>
   *   Caso contrário, ira atender por Razão Social / Nome Fantasia
   *   @throws RemoteException
   */
   @RemoteMethod
   public List<RemoteEmitenteStatus> retornarEmitentesEntradaStatus(Integer codigoEmitente, String razaoSocial, String nomeFantasia, Integer primeiroRegistro, Integer limite) throws RemoteException {

      try {
    	  
         List<RemoteEmitenteStatus> remoteEmitenteStatusList = new LinkedList<RemoteEmitenteStatus>();
         List<RemoteEmitente> remoteEmitenteList = null;
         if (codigoEmitente != null) {
            remoteEmitenteList = new ArrayList<RemoteEmitente>();
            // The code is looked up directly, so the list holds one element.
            remoteEmitenteList.add(this.retornarEmitente(codigoEmitente));
         } else {
            // Filters only by name, without paging, because each emitente expands into one general
            // row plus one row per product. Paging is applied after that expansion, at the end of
            // the method.
            remoteEmitenteList = this.retornarEmitentes(razaoSocial, nomeFantasia, null, null);
         }
         List<RemoteParamEmitenteEntrada> remoteParametrosList = new LinkedList<RemoteParamEmitenteEntrada>();
         // All entry parameters are loaded once for every emitente and matched to each emitente by
         // code inside the loop, instead of one query per emitente.
         remoteParametrosList = this.retornarParametrosEntrada(null);

         for (RemoteEmitente emitente : remoteEmitenteList) {

            List<RemoteParamEmitenteEntrada> parametrosEntrada = new ArrayList<RemoteParamEmitenteEntrada>();
            RemoteParamEmitenteEntrada paramEmitenteEntradaNFe = null;
            RemoteParamEmitenteEntrada paramEmitenteEntradaNFSe = null;
            RemoteParamEmitenteEntrada paramEmitenteEntradaCTe = null;

            // Products are matched case-insensitively, and products other than NFe, NFSe and CTe
            // are ignored. If an emitente has more than one parameter for the same product, the
            // last one in the list wins.
            for (RemoteParamEmitenteEntrada remoteParamEmitenteEntrada : remoteParametrosList) {
               if (remoteParamEmitenteEntrada.getCodigoEmitente().equals(emitente.getCodigo())) {
                  if (remoteParamEmitenteEntrada.getProduto().equalsIgnoreCase("NFe")) {
                     paramEmitenteEntradaNFe = remoteParamEmitenteEntrada;
                  } else if (remoteParamEmitenteEntrada.getProduto().equalsIgnoreCase("NFSe")) {
                     paramEmitenteEntradaNFSe = remoteParamEmitenteEntrada;
                  } else if (remoteParamEmitenteEntrada.getProduto().equalsIgnoreCase("CTe")) {
                     paramEmitenteEntradaCTe = remoteParamEmitenteEntrada;
                  }
               }
            }//ForEach remoteParamEmitenteEntrada
            
            // Product rows are always added in the order NFe, NFSe, CTe, whatever the order of the
            // parameter list.
            if (paramEmitenteEntradaNFe != null) {
               parametrosEntrada.add(paramEmitenteEntradaNFe);
            }

            if (paramEmitenteEntradaNFSe != null) {
               parametrosEntrada.add(paramEmitenteEntradaNFSe);
            }

            if (paramEmitenteEntradaCTe != null) {
               parametrosEntrada.add(paramEmitenteEntradaCTe);
            }

            // Every emitente first gets a general "e-Doc" row, carrying the overall entry license
            // status (product null), before its per-product rows.
            RemoteEmitenteStatus status1 = new RemoteEmitenteStatus();

            status1.setEmitente(emitente);

            RemoteAnexoEmitente remoteAnexoEmitente = this.retornarAnexoEmitente(emitente.getCodigo());
            status1.setDataVencimentoCertificado(remoteAnexoEmitente.getValidade());
            // Fixed name of the general row; the product rows below append their product to it.
            status1.setNomeProduto("e-Doc");

            List<RemoteLicencaStatus> licencaStatus = this.retornarLicencaStatusEntrada(emitente.getCodigo(), null);
            if (licencaStatus != null && licencaStatus.size() > 0) {
               status1.setLicencaStatus(licencaStatus.get(0));
            }

            remoteEmitenteStatusList.add(status1);

            // Each product's license status is looked up once per emitente, before the loop over
            // its parameters. retornarLicencaStatusEntrada always returns a one-element list, so
            // get(0) is the product's status.
            RemoteLicencaStatus licencaStatusEDocNFe = (this.retornarLicencaStatusEntrada(emitente.getCodigo(), "NFe") != null ? this.retornarLicencaStatusEntrada(emitente.getCodigo(), "NFe").get(0) : null);
            RemoteLicencaStatus licencaStatusEDocNFSe = (this.retornarLicencaStatusEntrada(emitente.getCodigo(), "NFSe") != null ? this.retornarLicencaStatusEntrada(emitente.getCodigo(), "NFSe").get(0) : null);
            RemoteLicencaStatus licencaStatusEDocCTe = (this.retornarLicencaStatusEntrada(emitente.getCodigo(), "CTe") != null ? this.retornarLicencaStatusEntrada(emitente.getCodigo(), "CTe").get(0) : null);

            for (RemoteParamEmitenteEntrada remoteParamEmitenteEntrada : parametrosEntrada) {

               RemoteEmitenteStatus status = new RemoteEmitenteStatus();

               status.setEmitente(emitente);

               if (remoteParamEmitenteEntrada.getProduto().equalsIgnoreCase("NFe")) {
                  status.setParametroEntrada(remoteParamEmitenteEntrada);
                  status.setLicencaStatus(licencaStatusEDocNFe);
               } else if (remoteParamEmitenteEntrada.getProduto().equalsIgnoreCase("NFSe")) {
                  status.setParametroEntrada(remoteParamEmitenteEntrada);
                  status.setLicencaStatus(licencaStatusEDocNFSe);
               } else if (remoteParamEmitenteEntrada.getProduto().equalsIgnoreCase("CTe")) {
                  status.setParametroEntrada(remoteParamEmitenteEntrada);
                  status.setLicencaStatus(licencaStatusEDocCTe);
               }

               // Every row of one emitente shows the same certificate expiry, taken from a single
               // attachment lookup.
               status.setDataVencimentoCertificado(remoteAnexoEmitente.getValidade());
               // The row name joins "e-Doc " with the product exactly as stored, for example
               // "e-Doc NFe".
               status.setNomeProduto(new StringBuilder("e-Doc ").append(remoteParamEmitenteEntrada.getProduto()).toString());

               remoteEmitenteStatusList.add(status);

            }
         }//ForEach Emitente

         // Paginação em memória a partir de primeiroRegistro, com no máximo "limite" registros
         if (remoteEmitenteStatusList.size() >= 0 && remoteEmitenteStatusList.size() >= primeiroRegistro) {
            if (remoteEmitenteStatusList.size() < primeiroRegistro) {
               return remoteEmitenteStatusList;
            }
            // In-memory paging over rows that already include the product rows. The result holds
            // rows primeiroRegistro up to primeiroRegistro + limite, capped at the list size. For
            // example, 7 rows with primeiroRegistro 5 and limite 10 return rows 5 and 6. When the
            // size equals primeiroRegistro the result is an empty view. The returned subList is a
            // view backed by remoteEmitenteStatusList.
            return remoteEmitenteStatusList.subList(primeiroRegistro, (primeiroRegistro + limite) > remoteEmitenteStatusList.size() ? remoteEmitenteStatusList.size() : primeiroRegistro + limite);
         }
         return new ArrayList<RemoteEmitenteStatus>();
      } catch (Exception e) {

         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }

   }

   @RemoteMethod
   public List<Integer> retornarScanStatus() throws RemoteException {
      try {

         List<Integer> listaStatus = new ArrayList<Integer>(2);
         // Positions are fixed for the client: index 0 holds the homologation SCAN status and
         // index 1 the production one.
         listaStatus.add(0, getCodigoStatus(this.statusController.getStatusSCANHomologacao()));
         listaStatus.add(1, getCodigoStatus(this.statusController.getStatusSCANProducao()));
         return listaStatus;

      } catch (Exception e) {
         throw new RemoteException(e.getMessage());
      }
   }

   /**
    *   Pesquisa e lista as inutilizações.
    */
   @RemoteMethod
   public List<RemoteDadosResumidosInutilizacao> listarInutilizacoes(Integer emitente, String serie, Date dtInicial, Date dtFinal, Integer status, Integer registroInicial, Integer quantidadeRegistros, String campoOrdenacao, Boolean asc) throws RemoteException {

      try {

         // The user profile comes from the HTTP session attribute "perfil-usuario". When the
         // attribute is absent the cast yields null, and that null is passed to the controller.
         com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");

         List<DadosResumidosInutilizacao> listInut = this.inutilizacaoController.retornarInutilizacoes(perfil, emitente, serie, dtInicial, dtFinal, status, registroInicial, quantidadeRegistros, campoOrdenacao, asc);

         List<RemoteDadosResumidosInutilizacao> listRemoteInut = new LinkedList<RemoteDadosResumidosInutilizacao>();
         // Rows keep the order returned by the controller, which applies the sorting and range
         // parameters.
         for (DadosResumidosInutilizacao inut : listInut) {
            listRemoteInut.add(inutilizacaoParser.beanToDWR(inut));
         }

         return listRemoteInut;

      } catch (Exception e) {

         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());

      }

   }

   /**
    *   Retorna a quantidade de inutilizações filtradas.
    */
   @RemoteMethod
   public Long quantidadeInutilizacoes(Integer emitente, String serie, Date dtInicial, Date dtFinal, Integer status) throws RemoteException {

      try {

         com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");

         return this.inutilizacaoController.retornarQuantidadeInutilizacoes(perfil, emitente, serie, dtInicial, dtFinal, status);

      } catch (Exception e) {

         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }
   }

   @RemoteMethod
   public RemoteDadosResumidosInutilizacao retornarInutilizacao(Integer codigoEmitente, String identificador) throws RemoteException {

      try {

         // The inutilization is identified by the emitente code together with its identifier.
         return inutilizacaoParser.beanToDWR(this.inutilizacaoController.retornarInutilizacao(codigoEmitente, identificador));

      } catch (Exception e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }
   }

   /**
    *   Importa uma única inutilização.
    */
   @RemoteMethod
   public void retornarUnicaInutilizacao(Integer emitente, String identificador) throws RemoteException {
      try {

         // Imports the inutilization from the ERP; nothing is returned to the client.
         this.inutilizacaoController.retornarInutilizacaoERP(emitente, identificador);

      } catch (Exception e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }

   }

   /**
    *   Importa uma lista de inutilizações, ignorando identificadores vazios.
    */
   @RemoteMethod
   public void retornarListaInutilizacoes(Integer emitente, String[] identificadores) throws RemoteException {
      // Each identifier is imported by its own call. A failure throws at once, so identifiers
      // already imported stay imported and later ones are not tried. A null array throws before
      // any import.
      for (String id : identificadores) {
         if (id == null || id.trim().equals("")) {
            continue;
         }
         retornarUnicaInutilizacao(emitente, id);
      }
   }

   /**
    *   Retorna a lista de licenças disponíveis.
    */
   @RemoteMethod
   public List<RemoteLicenca> retornarLicencasDisponiveis(Integer primeiro, Integer limite) throws RemoteException {

      try {
         // The primeiro and limite paging values are passed straight to the controller, which
         // applies them.
         List<Licenca> licencas = this.licencaController.retornarLicencasDisponiveis(primeiro, limite);

         List<RemoteLicenca> retorno = new ArrayList<RemoteLicenca>();

         for (Licenca l : licencas) {
            retorno.add(licencaParser.beanToDWR(l));
         }

         return retorno;

      } catch (ControllerException e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }
   }

   /**
    *   Atualiza uma licença através da chave de ativação.
    *
    *    @param chave
    *    @throws RemoteException
    */
   @RemoteMethod
   public void atualizarLicencaPorChave(String chave) throws RemoteException {

      try {

         // The profile from the session is handed to the controller along with the activation key.
         com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
         this.licencaController.atualizarLicencaPorChave(perfil, chave);

      } catch (ControllerException e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }

   }

   /**
    *   Método remoto que recupera a quantidade de licenças disponíveis no sistema.
    */
   @RemoteMethod
   public Long retornarQuantidadeLicencasDisponiveis() throws RemoteException {
      try {
         return this.licencaController.retornarQuantidadeLicencasDisponiveis();
      } catch (ControllerException e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }
   }

   /**
    *   Recupera o status da licença.
    */
   @RemoteMethod
   public List<RemoteLicencaStatus> retornarLicencaStatus(Integer codigoEmitente) throws RemoteException {
      try {
         List<RemoteLicencaStatus> list = new ArrayList<RemoteLicencaStatus>();
         // The list order is fixed: index 0 is the general status (product null), 1 is GUARDIAN
         // and 2 is N_FE_PORTAL. Callers read the general status from index 0.
         list.add(this.licensaStatusParser.beanToDWR(this.licencaController.retornarStatusLicenca(codigoEmitente, null)));
         list.add(this.licensaStatusParser.beanToDWR(this.licencaController.retornarStatusLicenca(codigoEmitente, Produto.GUARDIAN)));
         list.add(this.licensaStatusParser.beanToDWR(this.licencaController.retornarStatusLicenca(codigoEmitente, Produto.N_FE_PORTAL)));

         return list;

      } catch (ControllerException e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }
   }
   
   /**
    * Recupera o status da licença de entrada.
    * 
    * @param codigoEmitente o código do emitente
    * @param productName o nome do produto, ou <code>null</code> para o status geral
    * @return lista com o status da licença
    * @throws RemoteException em caso de falha ao recuperar o status
    */
   @RemoteMethod
   public List<RemoteLicencaStatus> retornarLicencaStatusEntrada(Integer codigoEmitente, String productName) throws RemoteException {
	   
      try {
    	  
         // The list always holds exactly one status, for the product given or for the general
         // entry license when productName is null.
         List<RemoteLicencaStatus> list = new ArrayList<RemoteLicencaStatus>();
         
         if (productName != null) {
            list.add(this.licensaStatusParser.beanToDWR(this.licencaController.retornarStatusLicencaEntrada(codigoEmitente, productName)));
         } else {
            list.add(this.licensaStatusParser.beanToDWR(this.licencaController.retornarStatusLicencaEntrada(codigoEmitente, null)));
         }
         
         return list;

      } catch (ControllerException e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }
   }

   /**
    *   Sincroniza as licenças.
    */
   @RemoteMethod
   public void sincronizar() throws RemoteException {

      try {

         com.evbenix.sped.ws.login.Perfil perfil = (com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario");
         // Synchronization runs with the profile of the logged-in user taken from the session.
         this.licencaController.sincronizar(perfil);

      } catch (Exception e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }
   }

   /**
    *   Recupera o código de instalação.
    */
   @RemoteMethod
   public String retornarCodigoInstalacao() throws RemoteException {

      try {

         return licencaController.retornarCodigoInstalacao();

      } catch (Exception e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }
   }

   /**
    * Inicia rotina de limpeza da base de dados.
    * 
    * @param codigoEmitente o código do emitente
    * @param ambiente o ambiente de emissão
    * @param periodo o período de tempo
    * @param excluirHistoricos indica exclusão dos históricos
    * @param excluirImpressoes indica exclusão das impressões
    * @param excluirLotes indica exclusão dos lotes
    * @param excluirDocumentosRejeitados indica exclusão dos documentos rejeitados
    * @param excluirDocumentosErroXSD indica exclusão dos documentos com erro de XSD
    * @param excluirCancelamentos indica exclusão dos cancelamentos
    * @param excluirInutilizacoes indica exclusão das inutilizações
    * @param excluirDocumentosEntrada indica exclusão dos documentos de entrada
    * @param excluirDocumentosDuplicados indica exclusão dos documentos duplicados
    * @param excluirEventosRejeitados indica exclusão dos eventos rejeitados
    * @param excluirEventosErroXSD indica exclusão dos eventos com erro de XSD
    * @throws RemoteException
    */
   @RemoteMethod
   public void iniciarLimpezaBase(Integer codigoEmitente,
                                  Integer ambiente,
                                  String  periodo,
                                  Boolean excluirHistoricos,
                                  Boolean excluirImpressoes,
                                  Boolean excluirLotes,
                                  Boolean excluirDocumentosRejeitados,
                                  Boolean excluirDocumentosErroXSD,
                                  Boolean excluirCancelamentos,
                                  Boolean excluirInutilizacoes,
                                  Boolean excluirDocumentosEntrada,
                                  Boolean excluirDocumentosDuplicados,
                                  Boolean excluirEventosRejeitados,
                                  Boolean excluirEventosErroXSD) throws RemoteException {
      
      try {
         
         com.evbenix.sped.ws.login.Perfil perfil = ((com.evbenix.sped.ws.login.Perfil) WebContextFactory.get().getSession().getAttribute("perfil-usuario"));
         
         Periodo p = null;
         // The period is chosen by its first character only: T is the last quarter, M the last
         // month, A the last year. E and any other character mean all periods. An empty or null
         // string throws, and the catch below turns that into a RemoteException.
         switch (periodo.charAt(0)) {
            case 'T':
               p = Periodo.ULTIMO_TRIMESTRE;
               break;
            case 'M':
               p = Periodo.ULTIMO_MES;
               break;
            case 'A':
               p = Periodo.ULTIMO_ANO;
               break;
            case 'E':
               p = Periodo.TODOS;
               break;
            default:
               p = Periodo.TODOS;
               break;
         }
         
         Ambiente amb = null;
         // 1 is production and 2 is homologation; any other value selects every environment. A
         // null ambiente fails on unboxing and is reported as a RemoteException.
         switch (ambiente) {
            case 1:
               amb = Ambiente.PRODUCAO;
               break;
            case 2:
               amb = Ambiente.HOMOLOGACAO;
               break;
            default:
               amb = Ambiente.TODOS;
               break;
         }
         
         List<Emitente> emitentes = new ArrayList<Emitente>();
         
         // Código 0 indica todos os emitentes
         if (codigoEmitente == 0) {
            // Null in every filter asks for all registered emitentes.
            emitentes = this.emitenteController.retornarEmitentes(null, null, null, null, null);
         } else {
            emitentes.add(this.emitenteController.retornarEmitente(codigoEmitente));
         }
         
         // Each emitente gets its own ParametroLimpezaBase with the same options, and cleaning is
         // started one emitente at a time. An exception for one emitente stops the loop, so
         // emitentes already started keep their cleaning and the rest are not started.
         for (Emitente emitente : emitentes) {
            ParametroLimpezaBase parametro = new ParametroLimpezaBase();
            
            parametro.setEmitente(emitente);
            parametro.setAmbiente(amb);
            parametro.setPeriodo(p);
            parametro.setExcluirHistorico(excluirHistoricos);
            parametro.setExcluirImpressoes(excluirImpressoes);
            parametro.setExcluirLotes(excluirLotes);
            parametro.setExcluirDocumentosRejeitados(excluirDocumentosRejeitados);
            parametro.setExcluirDocumentosErroXSD(excluirDocumentosErroXSD);
            parametro.setExcluirCancelamentos(excluirCancelamentos);
            parametro.setExcluirInutilizacoes(excluirInutilizacoes);
            parametro.setExcluirDocumentosEntrada(excluirDocumentosEntrada);
            parametro.setExcluirDocumentosDuplicados(excluirDocumentosDuplicados);
            parametro.setExcluirEventosRejeitados(excluirEventosRejeitados);
            parametro.setExcluirEventosErroXSD(excluirEventosErroXSD);
            
            this.emitenteController.iniciarLimpezaBase(perfil, parametro);
         }
         
      } catch (Exception e) {
         LOGGER.error(e.getMessage(), e);
         throw new RemoteException(e.getMessage());
      }
      
   }//iniciarLimpezaBase
   
   /**
    *   Verifica se existe limpeza de base em processo
    *   
    * @return Retorna <code>true</code> se existir um processo de limpeza de base em andamento e <code>false</code> caso contrário.
    */
   @RemoteMethod
   public boolean verificaProcessoLimpezaBase(Integer codigoEmitente) {
      // No try block here, so any exception from the controller goes straight to DWR without
      // logging or wrapping.
      return (this.emitenteController.verificaProcessoLimpezaBase(codigoEmitente));
   }

}//Fim classe RemoteFacade
