/*
 * Picks and builds the ERP return handler for documents, cancellations, Inutilizacao and Conscad
 * requests, using a class named in configuration. getReturnClassPropertyName builds the config key
 * from an entity code and the emitente's integration type. ConfigCache resolves that key to a
 * class, and the constructor with the fixed signature for that handler kind is invoked
 * reflectively. Lookup and construction failures surface as the private unchecked
 * ConfiguracaoRetornoErpInvalidaException. Document and cancellation handlers first register the
 * document with NFSeDetalhesServiceImpl unless the caller is the monitor.
 */
package com.evbenix.sped.retorno;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Inutilizacao;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.TipoRetorno;
import com.telnolia.fw.impl.service.NFSeDetalhesServiceImpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class RetornoFactory
{
   private static final Logger LOGGER = Logger.getLogger(RetornoFactory.class);

   /**
    * Prefix shared by every handler key, e.g. RETORNO_ENV_ERP_URL_CLASS.
    */
   private static final String RETORNO = "RETORNO_";

   private RetornoFactory()
   {
   }

   public static <T extends IDocumento> RetornoCancelamento<T> getRetornoCancelamento(Cancelamento<T> cancelamento)
   {
      // isMonitor defaults to false here, so the document is registered.
      return getRetornoCancelamento(cancelamento, false);
   }

   public static <T extends IDocumento> RetornoCancelamento<T> getRetornoCancelamento(Cancelamento<T> cancelamento, boolean isMonitor)
   {
      // Runs before the class lookup, so registration happens even when the configured class is
      // missing or invalid.
      gerarDetalhes(cancelamento.getDocumento(), isMonitor);
      try
      {
         ParametroEmitente parametro = cancelamento.getEmitente().getParametro();
         String classProperty = getReturnClassPropertyName("CAN", parametro);

         Class<RetornoCancelamento<T>> retDocClass = (Class<RetornoCancelamento<T>>) ConfigCache.INSTANCE.getClass(classProperty);
         // The configured cancellation class needs a public constructor taking exactly
         // (Cancelamento).
         Constructor<RetornoCancelamento<T>> constructor = retDocClass.getConstructor(Cancelamento.class);
         return newInstance(constructor, cancelamento);
      }
      catch (NoSuchMethodException e)
      {
         throw new ConfiguracaoRetornoErpInvalidaException(e);
      }
      catch (ClassNotFoundException e)
      {
         throw new ConfiguracaoRetornoErpInvalidaException(e);
      }
   }

   public static RetornoDocumento getRetornoDocumento(IDocumento documento, boolean sendEmail)
   {
      // Defaults force and isMonitor to false.
      return getRetornoDocumento(documento, sendEmail, false);
   }

   public static RetornoDocumento getRetornoDocumento(IDocumento documento, boolean sendEmail, boolean force)
   {
      return getRetornoDocumento(documento, sendEmail, force, false);
   }

   public static RetornoDocumento getRetornoDocumento(IDocumento documento, boolean sendEmail, boolean force, boolean isMonitor)
   {
      gerarDetalhes(documento, isMonitor);

      try
      {
         ParametroEmitente parametro = documento.getEmitente().getParametro();
         String classProperty = getReturnClassPropertyName("ENV", parametro);
         Class<? extends RetornoDocumento> retDocClass = (Class<? extends RetornoDocumento>) ConfigCache.INSTANCE.getClass(classProperty);
         // The configured class needs a public constructor taking exactly (IDocumento, boolean).
         // force is set afterwards because it is not a constructor argument; when true,
         // RetornoDocumento.run skips the status check and the history entry.
         Constructor<? extends RetornoDocumento> constructor = retDocClass.getConstructor(IDocumento.class, boolean.class);
         RetornoDocumento newInstance = newInstance(constructor, documento, sendEmail);
         newInstance.setForce(force);
         return newInstance;
      }
      catch (NoSuchMethodException e)
      {
         throw new ConfiguracaoRetornoErpInvalidaException(e);
      }
      catch (ClassNotFoundException e)
      {
         throw new ConfiguracaoRetornoErpInvalidaException(e);
      }
   }

   /**
    * Unlike document and cancellation handlers, neither this nor getRetornoInutilizacao calls
    * gerarDetalhes.
    */
   public static RetornoConscad getRetornoConscad(Document conscad, boolean erroXSD, Emitente emitente, String cnpjCpfIe)
   {
      try
      {
         String classProperty = getReturnClassPropertyName("CONS", emitente.getParametro());
         Class<? extends RetornoConscad> retConsClass = (Class<? extends RetornoConscad>) ConfigCache.INSTANCE.getClass(classProperty);
         // The configured class needs a public constructor taking exactly (Document, boolean, Emitente, String).
         return newInstance(retConsClass.getConstructor(Document.class, boolean.class, Emitente.class, String.class), conscad, erroXSD,
                  emitente, cnpjCpfIe);
      }
      catch (NoSuchMethodException e)
      {
         throw new ConfiguracaoRetornoErpInvalidaException(e);
      }
      catch (ClassNotFoundException e)
      {
         throw new ConfiguracaoRetornoErpInvalidaException(e);
      }
   }

   public static RetornoInutilizacao getRetornoInutilizacao(Inutilizacao<?> inutilizacao)
   {
      try
      {
         ParametroEmitente parametro = inutilizacao.getEmitente().getParametro();
         String classProperty = getReturnClassPropertyName("INU", parametro);
         Class<? extends RetornoInutilizacao> retInuClass = (Class<? extends RetornoInutilizacao>) ConfigCache.INSTANCE.getClass(classProperty);
         // The configured class needs a public constructor taking exactly (Inutilizacao).
         return newInstance(retInuClass.getConstructor(Inutilizacao.class), inutilizacao);
      }
      catch (NoSuchMethodException e)
      {
         throw new ConfiguracaoRetornoErpInvalidaException(e);
      }
      catch (ClassNotFoundException e)
      {
         throw new ConfiguracaoRetornoErpInvalidaException(e);
      }
   }

   private static void gerarDetalhes(IDocumento documento, boolean isMonitor)
   {
      // Monitor callers skip registration.
      if (!isMonitor)
      {
         NFSeDetalhesServiceImpl.getInstance().registrar(documento);
      }
   }

   /**
    * Every reflective failure becomes ConfiguracaoRetornoErpInvalidaException, so callers see a
    * single unchecked type. That includes an exception thrown by the handler's own constructor,
    * which arrives as InvocationTargetException.
    */
   private static <T> T newInstance(Constructor<T> construtor, Object... initargs)
   {
      try
      {
         return construtor.newInstance(initargs);
      }
      catch (IllegalArgumentException e)
      {
         throw new ConfiguracaoRetornoErpInvalidaException(e);
      }
      catch (SecurityException e)
      {
         throw new ConfiguracaoRetornoErpInvalidaException(e);
      }
      catch (InstantiationException e)
      {
         throw new ConfiguracaoRetornoErpInvalidaException(e);
      }
      catch (IllegalAccessException e)
      {
         throw new ConfiguracaoRetornoErpInvalidaException(e);
      }
      catch (InvocationTargetException e)
      {
         throw new ConfiguracaoRetornoErpInvalidaException(e);
      }
   }

   /**
    * Builds RETORNO_ + entity + a suffix chosen by the emitente's integration type. ENV with URL
    * gives RETORNO_ENV_ERP_URL_CLASS, and CAN with TXT_DB gives RETORNO_CAN_ERP_DB_CLASS. Several
    * types share a suffix, and any type not listed gets the XML file class.
    */
   private static String getReturnClassPropertyName(String entity, ParametroEmitente parametro)
   {
      StringBuilder classProperty = new StringBuilder();
      classProperty.append(RetornoFactory.RETORNO).append(entity);
      TipoRetorno tipoRetornoEmitente = TipoRetorno.getById(parametro.getFormaIntegracao());
      switch (tipoRetornoEmitente)
      {
         case SEM_RETORNO:
            classProperty.append("_NO_RETURN_CLASS");
            break;
         case TXT:
         case EDI_TXT:
         case NGPROXY_TXT:
            classProperty.append("_ERP_TXT_FILE_CLASS");
            break;
         case URL:
            classProperty.append("_ERP_URL_CLASS");
            break;
         case DB_SCRIPT:
            classProperty.append("_ERP_SCRIPT_CLASS");
            break;
         case TXT_DB:
            classProperty.append("_ERP_DB_CLASS");
            break;
         case TXT_TELNOLIA:
         case EDI_TXT_TELNOLIA:
         case NGPROXY_TXT_TELNOLIA:
            classProperty.append("_ERP_TXT_FILE_TELNOLIA_CLASS");
            break;
         case XML_TELNOLIA:
         case EDI_XML_TELNOLIA:
         case NGPROXY_XML_TELNOLIA:
            classProperty.append("_ERP_XML_FILE_TELNOLIA_CLASS");
            break;
         default:
            classProperty.append("_ERP_XML_FILE_CLASS");
            break;
      }
      return classProperty.toString();
   }

   /**
    * Private, so code outside this class can catch it only as RuntimeException.
    */
   private static class ConfiguracaoRetornoErpInvalidaException extends RuntimeException
   {
      private static final long serialVersionUID = 1L;

      public ConfiguracaoRetornoErpInvalidaException(Throwable cause)
      {
         super(cause);
      }
   }
}
